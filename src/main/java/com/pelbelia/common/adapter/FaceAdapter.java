/*
 * Shows one page of emoji faces. Each cell is an ImageView whose tag holds the face name. Every
 * holder shares one click listener, built in the constructor, which reads the tag when the cell is
 * clicked. The "<" entry turns into a delete key that calls onDeleteClick. An empty name is a
 * blank filler cell. Any other name is looked up through EmojiResUtils, and that resource id is
 * both drawn and set as the view id. The listener then passes the id to onFaceClick along with the
 * name.
 */
package com.pelbelia.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.FaceClickListener;
import com.pelbelia.common.utils.EmojiResUtils;

import java.util.List;

public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder> {

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private List<String> faces;

    public FaceAdapter(List<String> faces, LayoutInflater inflater, FaceClickListener listener) {
        this.faces = faces;
        this.inflater = inflater;
        // One listener instance is made for the whole adapter. Its decisions depend only on the
        // tag and id of the clicked view, so it works for every cell.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on views with no tag, or when no FaceClickListener was given, are
                // dropped.
                if (view.getTag() == null || listener == null) {
                    return;
                }
                String faceName = (String) view.getTag();
                if (TextUtils.isEmpty(faceName)) {
                    return;
                }
                if ("<".equals(faceName)) {
                    listener.onDeleteClick();
                } else {
                    listener.onFaceClick(faceName, view.getId());
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(FaceViewHolder holder, int position) {
        holder.bind(faces.get(position));

    }

    @Override
    public FaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceViewHolder(inflater.inflate(R.layout.item_list_face, parent, false));
    }

    @Override
    public int getItemCount() {
        return faces.size();
    }

    class FaceViewHolder extends RecyclerView.ViewHolder {
        ImageView faceView;

        public FaceViewHolder(View view) {
            super(view);
            // The inflated item layout is cast straight to an ImageView, so its root must be an
            // ImageView.
            faceView = (ImageView) view;
            faceView.setOnClickListener(clickListener);
        }

        void bind(String faceName) {
            // The tag is set before any branch, so even blank cells carry the empty string that
            // the click listener then rejects.
            faceView.setTag(faceName);
            if (!TextUtils.isEmpty(faceName)) {
                if ("<".equals(faceName)) {
                    faceView.setImageResource(R.drawable.icon_face_delete);
                } else {
                    int resId = EmojiResUtils.getResId(faceName);
                    // The view id is set to the drawable resource id so that the click handler can
                    // report it through view.getId().
                    faceView.setId(resId);
                    faceView.setImageResource(resId);
                }
            } else {
                faceView.setClickable(false);// 空白占位不可点击
            }
        }
    }
}
