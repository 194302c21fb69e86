package com.pelbelia.common.share;

import com.pelbelia.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A share target. The config lists the targets as types separated by commas, e.g.
 * "wx,wchat,agent": WeChat chat, Moments, and any other type the system's app chooser.
 */
public class ShareItem {

    private final String type;
    private final int icon;
    private final String name;

    private ShareItem(String type, int icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    public static List<ShareItem> ofTypes(String shareTypes) {
        List<ShareItem> items = new ArrayList<>();
        if (shareTypes == null) {
            return items;
        }
        for (String type : shareTypes.split(",")) {
            type = type.trim();
            if (type.equals("wx")) {
                items.add(new ShareItem(type, R.drawable.share_wx, "微信"));
            } else if (type.equals("wchat")) {
                items.add(new ShareItem(type, R.drawable.share_wchat, "朋友圈"));
            } else if (!type.isEmpty()) {
                items.add(new ShareItem(type, R.drawable.share_more, "更多"));
            }
        }
        return items;
    }

    public String getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
