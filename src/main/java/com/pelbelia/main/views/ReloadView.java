/*
 * Base for views that reload data on demand: markStale, forceReload, onDestroy and a changed key
 * all set needLoad, and loadData can call consumeLoad to proceed only when it was set, clearing
 * it. needLoad starts true, so the first check passes.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelbelia.common.views.BaseView;

public abstract class ReloadView extends BaseView {
    protected String currentKey;
    protected boolean needLoad = true;

    public ReloadView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void markStale() {
        needLoad = true;
    }

    public void forceReload() {
        needLoad = true;
    }

    // Returns true once after the view has been marked for loading.
    protected boolean consumeLoad() {
        if (needLoad) {
            needLoad = false;
            return true;
        }
        return false;
    }

    public void setKey(String key) {
        // A change counts only when a previous non-empty key exists: setting "a" then "b" marks
        // the view stale, but the first non-empty key does not.
        if (!TextUtils.isEmpty(currentKey) && !currentKey.equals(key)) {
            needLoad = true;
        }
        currentKey = key;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        markStale();
    }

    public abstract void loadData();
}
