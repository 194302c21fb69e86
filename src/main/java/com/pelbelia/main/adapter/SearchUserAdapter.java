/*
 * Lists found users in LineHolder rows with the nickname and a follow label. Follow changes that
 * arrive later are recorded per user id and take precedence over the state in the reply whenever a
 * row is bound.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Found users with the follow state of the reply, which FollowEvents keep current (1 = followed).
 */
public class SearchUserAdapter extends BaseRecyclerAdapter<UserBean> {
    /**
     * User id to follow state, filled only by updateItem. Entries are never removed, so they
     * outlive changes to the data list.
     */
    private final Map<String, Integer> attention = new HashMap<>();

    public SearchUserAdapter(Context context) {
        super(context);
    }

    /**
     * Records the state even when no row shows that user, so it still applies if the user is
     * loaded later. Every row with a matching id is redrawn, duplicates included.
     */
    public void updateItem(String toUid, int isAttention) {
        attention.put(toUid, isAttention);
        for (int i = 0; i < data.size(); i++) {
            if (toUid != null && toUid.equals(data.get(i).getId())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBean bean = data.get(position);
        // Without a stored entry the bean's own isAttention is used. Only the value 1 gives the
        // followed label; any other value gives the follow label.
        Integer state = attention.get(bean.getId());
        ((LineHolder) holder).bind(bean, position, listener, bean.getUserNiceName(),
                (state != null ? state : bean.getIsAttention()) == 1 ? "已关注" : "关注");
    }
}
