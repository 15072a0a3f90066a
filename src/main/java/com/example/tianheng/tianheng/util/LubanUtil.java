/*
 * Downscales and re-encodes images so each result is a JPEG in the cache directory whose longest
 * side is at most 1280 px. Each outcome is reported to an OnCompressImageListerer. compress first
 * reads only the image bounds and picks a power-of-two sample size. It then decodes, scales
 * exactly and writes the file. All of this runs synchronously on the calling thread.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Compresses photos with Android's Bitmap API: longest side at most 1280 px, JPEG quality 80, into the cache dir. */
public class LubanUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * The listener gets exactly one callback per call, either success with the new file or error.
     */
    public static void compressImage(Context context, File file, OnCompressImageListerer listener) {
        File out = compress(context, file);
        if (out == null) {
            listener.onCompressError();
        } else {
            listener.onCompressSuccess(out);
        }
    }

    /**
     * Paths are handled in order and each is reported on its own, so the listener fires once per
     * path. Nothing signals that the whole list is done.
     */
    public static void compressImageList(Context context, List<String> paths, OnCompressImageListerer listener) {
        for (String path : paths) {
            compressImage(context, new File(path), listener);
        }
    }

    private static File compress(Context context, File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. For an
        // undecodable file, the full decode below returns null, which is reported as an error.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        o.inSampleSize = 1;
        // Doubles the sample size while the subsampled long side is above 2560. For example, 6000
        // px gives 6000, then 3000, then 1500, so the loop stops at 4; the image is decoded at
        // about 1500 px and scaled to 1280 below.
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE * 2) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
        if (bitmap == null) {
            return null;
        }
        // For example, 1500x1000 gives a scale of 1280/1500 ≈ 0.853, so the result is 1280x853.
        // Smaller images keep a scale of 1 and are never enlarged.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // nanoTime keeps file names distinct between calls; the files are not deleted here.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os) ? out : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
