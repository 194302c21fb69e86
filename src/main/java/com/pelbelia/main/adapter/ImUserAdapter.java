/*
 * Lists IM conversations, each with the user's name, last message, time and unread badge. When a
 * head click listener is given, an extra menu row sits at adapter position 0, and the field head
 * (1 or 0) offsets every mapping between adapter positions and list indexes. Callers look up a
 * user's adapter position with findPosition and pass that position to updateItem, which subtracts
 * the offset again. insertItem puts new users at the top, just under the menu row. A long press
 * removes the row locally first and only then tells the listener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

/** IM users with their last message; with a head click listener row 0 is the menu row (positions count it). */
public class ImUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones it
     * needs; this class itself calls only onItemClick, onItemDelete and onMenuClick.
     */
    public interface ImUserClickListener {
        default void onItemClick(ImUserBean bean) {
        }

        default void onItemDelete(ImUserBean bean, int position) {
        }

        default void onMenuClick(int position) {
        }

        default void onImUnReadChanged(int unReadCount) {
        }

        default void onImUserUpdated(ImUserBean bean) {
        }

        default void onImUserStatusChanged(ImUserBean bean, int status) {
        }
    }

    /**
     * The four menu buttons of item_im_menu. The button at index i reports menu position i + 1, so
     * onMenuClick receives 1 to 4, never 0.
     */
    private static final int[] MENU_IDS = {R.id.menu_1, R.id.menu_2, R.id.menu_3, R.id.menu_4};
    private final LayoutInflater inflater;
    private final View.OnClickListener headClickListener;
    /**
     * Either 1, when a head click listener was given and a menu row exists, or 0. Add it to a list
     * index to get an adapter position, and subtract it to go back, e.g. list index 2 is position
     * 3 when head is 1.
     */
    private final int head;
    private List<ImUserBean> list = new ArrayList<>();
    private ImUserClickListener listener;

    public ImUserAdapter(Context context, View.OnClickListener headClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.headClickListener = headClickListener;
        this.head = headClickListener != null ? 1 : 0;
    }

    public void setListener(ImUserClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<ImUserBean> list) {
        // A null list becomes an empty one, so the size and get calls in this class never meet
        // null. The list passed in is kept as is, not copied.
        this.list = list != null ? list : new ArrayList<ImUserBean>();
        notifyDataSetChanged();
    }

    /**
     * Linear scan by user id that returns the adapter position, counting the menu row, or -1 when
     * no user matches. Each stored bean must have a non-null id, because equals is called on it.
     */
    public int findPosition(String uid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(uid)) {
                return i + head;
            }
        }
        return -1;
    }

    /**
     * The user goes to list index 0, which is adapter position head, so the insert animation lands
     * under the menu row when there is one.
     */
    public void insertItem(ImUserBean bean) {
        list.add(0, bean);
        notifyItemInserted(head);
    }

    /**
     * position must be an adapter position, as findPosition returns it, not a list index. A -1
     * from a failed lookup makes list.get throw.
     */
    public void updateItem(String lastMessage, String lastTime, int unreadCount, int position) {
        ImUserBean bean = list.get(position - head);
        bean.setLastMessage(lastMessage);
        bean.setLastTime(lastTime);
        bean.setUnReadCount(unreadCount);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 can occur only at position 0 and only when head is 1; every other position is a
        // user row, type 1.
        return position < head ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return list.size() + head;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View menu = inflater.inflate(R.layout.item_im_menu, parent, false);
            for (int i = 0; i < MENU_IDS.length; i++) {
                // Copied into a final local, because an anonymous listener may only capture a
                // final value, not the changing loop variable.
                final int position = i + 1;
                menu.findViewById(MENU_IDS[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMenuClick(position);
                        }
                    }
                });
            }
            // The agent entry inside the menu row forwards straight to the head click listener
            // given to the constructor.
            menu.findViewById(R.id.main_msg_agent).setOnClickListener(headClickListener);
            // The menu row needs no per-position binding, so a bare anonymous holder is enough.
            // onBindViewHolder skips it because it is not a UserHolder.
            return new RecyclerView.ViewHolder(menu) {
            };
        }
        return new UserHolder(inflater.inflate(R.layout.item_im_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).bind(list.get(position - head));
        }
    }

    private class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView name;
        private final TextView msg;
        private final TextView time;
        private final TextView unread;
        /**
         * The bean bound last. Both click handlers read it, so after recycling they act on the
         * user the row currently shows.
         */
        private ImUserBean bean;

        UserHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            msg = (TextView) view.findViewById(R.id.msg);
            time = (TextView) view.findViewById(R.id.time);
            unread = (TextView) view.findViewById(R.id.unread);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        void bind(ImUserBean bean) {
            this.bean = bean;
            name.setText(bean.getUserNicename());
            msg.setText(bean.getLastMessage());
            time.setText(bean.getLastTime());
            unread.setText(String.valueOf(bean.getUnReadCount()));
            // INVISIBLE keeps the badge's layout space. GONE would remove it.
            unread.setVisibility(bean.getUnReadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Read before the removal. This adapter position includes the menu row, and both
            // notifyItemRemoved and onItemDelete receive it.
            int position = getAdapterPosition();
            // remove(Object) drops the first element equal to the bound bean, not the element at a
            // computed index.
            list.remove(bean);
            notifyItemRemoved(position);
            if (listener != null) {
                listener.onItemDelete(bean, position);
            }
            // Returning true consumes the long press, so no click fires after it.
            return true;
        }
    }
}
