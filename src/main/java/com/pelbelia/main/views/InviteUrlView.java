/*
 * Supplies the invite page URL to the base view holder: AppUrls.INVITE_URL with the current user's
 * uid and token appended, read from UserManager on each call.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;

public class InviteUrlView extends AbsMainViewHolder {

    public InviteUrlView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public String getUrl() {
        UserManager userManager = UserManager.getInstance();
        return AppUrls.INVITE_URL
                + "&uid=" + userManager.getUid()
                + "&token=" + userManager.getToken();
    }
}
