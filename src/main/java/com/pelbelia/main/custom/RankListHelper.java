package com.pelbelia.main.custom;

import android.app.Activity;

import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.video.bean.VideoBean;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps a paged ranking in one numbering: a ranking can shift between two page requests, so an
 * entry already listed on an earlier page is dropped from a later one, and the ranks shown
 * (list position + 1) continue across pages without repeats. The first page starts afresh.
 */
public class RankListHelper {
    private final Set<String> listed = new HashSet<>();

    public RankListHelper(Activity activity) {
    }

    public void processVideoList(List<VideoBean> list, int pageCount) {
        startPage(pageCount);
        if (list == null) {
            return;
        }
        for (Iterator<VideoBean> it = list.iterator(); it.hasNext(); ) {
            if (!listed.add(it.next().getVideoId())) {
                it.remove();
            }
        }
    }

    public void processNewsList(List<NewsInfoBean.ListBean> list, int pageCount) {
        startPage(pageCount);
        if (list == null) {
            return;
        }
        for (Iterator<NewsInfoBean.ListBean> it = list.iterator(); it.hasNext(); ) {
            if (!listed.add(String.valueOf(it.next().getId()))) {
                it.remove();
            }
        }
    }

    private void startPage(int pageCount) {
        if (pageCount <= 1) {
            listed.clear();
        }
    }
}
