/*
 * Thin wrappers over Glide that load a URL, a file or a drawable resource into an ImageView;
 * Glide.with(context) ties each load to that context's lifecycle.
 */
package com.pelbelia.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoader {

    public static void display(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void display(Context context, File file, ImageView view) {
        Glide.with(context).load(file).into(view);
    }

    public static void display(Context context, int drawableRes, ImageView view) {
        Glide.with(context).load(drawableRes).into(view);
    }
}
