/*
 * Thin static wrappers that hand a URL to Glide for one ImageView, either drawn as it is or
 * circle-cropped, with optional placeholder and error drawables. Each request is tied to the
 * lifecycle of the passed Context through Glide.with.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Image loading through Glide. */
public class GlideUtil {

    /**
     * The placeholder shows while the image loads, and the error drawable replaces it if the load
     * fails; both are drawable resource ids.
     */
    public static void loadImage(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view, int placeholder, int error) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error)).into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
