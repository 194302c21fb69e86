/*
 * Builds all emoji pages up front and serves them to a ViewPager. The face names are split into
 * pages of 20, and the last page is padded with empty strings. A "<" delete key is added after
 * each page's 20 cells. Each page is a RecyclerView in a 7-column grid backed by its own
 * FaceAdapter. instantiateItem and destroyItem only add and remove these same prebuilt views, so
 * pages are never rebuilt.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.FaceClickListener;
import com.pelbelia.common.utils.EmojiResUtils;

import java.util.ArrayList;
import java.util.List;

public class FacePagerAdapter extends PagerAdapter {

    private List<View> pages;

    public FacePagerAdapter(Context context, FaceClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        pages = new ArrayList<>();
        List<String> facesList = EmojiResUtils.getFaceNames();
        int face_length = facesList.size();// 表情长度
        // Worked example: 45 faces give 45 / 20 = 2 full pages. The remainder of 5 raises this to
        // 3 pages and adds 3 * 20 - 45 = 15 blanks, so there are 60 entries.
        int pager_count = face_length / 20;// 总页数
        if (face_length % 20 > 0) {// 不足20位，填充空白至20
            pager_count++;
            int add_length = pager_count * 20 - face_length;
            // The blanks are appended to the list returned by getFaceNames, so the page loop below
            // can always read 20 entries per page without going out of bounds.
            for (int i = 0; i < add_length; i++) {
                facesList.add("");
            }
        }
        int index = 0;
        for (int j = 0; j < pager_count; j++) {
            // The page is inflated with no parent because the pager attaches it later, in
            // instantiateItem.
            RecyclerView page = (RecyclerView) inflater.inflate(R.layout.view_chat_face_page, null, false);
            page.setHasFixedSize(true);
            page.setLayoutManager(new GridLayoutManager(context, 7, RecyclerView.VERTICAL, false));
            List<String> list = new ArrayList<>();
            // The index carries over between pages, so page j covers entries 20*j to 20*j+19.
            int total = index + 20;
            while (index < total) {
                list.add(facesList.get(index));
                index++;
            }
            // With the delete key each page has 21 cells, which makes exactly 3 rows in the
            // 7-column grid.
            list.add("<");// 分页加上删除图片
            page.setAdapter(new FaceAdapter(list, inflater, listener));
            pages.add(page);
        }
    }

    @Override
    public void destroyItem(@Nullable ViewGroup container, int position, @Nullable Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(@Nullable ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@Nullable View view, @Nullable Object object) {
        // Pages are their own keys, because instantiateItem returns the view itself.
        return view == object;
    }
}
