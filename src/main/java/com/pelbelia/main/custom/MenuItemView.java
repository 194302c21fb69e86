/*
 * A RelativeLayout row that inflates view_item_menu and fills its icon and label from the
 * menu_icon and menu_text XML attributes of the menu_item styleable.
 */
package com.pelbelia.main.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.main.R;

import lib.common.util.StringUtil2;

public class MenuItemView extends RelativeLayout {
    private ImageView icon;
    private TextView textView;

    /**
     * This constructor does not inflate the layout, so icon and textView stay null.
     */
    public MenuItemView(Context context) {
        super(context);
    }

    private void initViews() {
        icon = findViewById(R.id.menu_item_icon);
        textView = findViewById(R.id.menu_item_tv_text);
    }

    /**
     * A missing attribute leaves the layout's own icon or text in place.
     */
    private void bindContent(Drawable drawable, CharSequence text) {
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
        if (!StringUtil2.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_item_menu, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.menu_item);
        String text = ta.getString(R.styleable.menu_item_menu_text);
        Drawable drawable = ta.getDrawable(R.styleable.menu_item_menu_icon);
        ta.recycle();
        // Must run after inflate, since the views are looked up among this layout's children.
        initViews();
        bindContent(drawable, text);
    }
}
