package com.pelbelia.jpush.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

/** An ImageView that remembers the file of the image message it shows. */
public class MyImageView extends ImageView {

    private File file;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFile(File file) {
        this.file = file;
    }
}
