/*
 * Stand-in for the ImageSelector library's (com.donkingliang.imageselector) image file helper: tells
 * whether a path names an existing file that decodes as an image.
 */
package com.donkingliang.imageselector.config;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class ImageUtils {

    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
