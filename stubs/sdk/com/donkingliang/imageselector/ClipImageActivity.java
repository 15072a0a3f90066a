/*
 * Stand-in for the ImageSelector library's (com.donkingliang.imageselector) clip screen: lets the
 * user pick one image with ImageSelectorActivity, cuts the centred square out of it (at most
 * 720x720), saves it as a JPEG in the app's cache and returns that file's path as the one entry of
 * the String ArrayList extra "select_result". The library's movable clip frame is not offered.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ClipImageActivity extends Activity {

    private static final String SELECT_RESULT = "select_result";
    private static final String KEY_SHOW_CAMERA = "show_camera";
    private static final String KEY_PREVIEW = "preview";
    private static final String KEY_SELECTED = "selected";
    private static final int PICK_REQUEST_CODE = 0x00000012;
    private static final int MAX_SIDE = 720;

    public static void openActivity(Activity activity, int requestCode, boolean isShowCamera,
                                    boolean preview, ArrayList<String> selected) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(KEY_SHOW_CAMERA, isShowCamera);
        intent.putExtra(KEY_PREVIEW, preview);
        intent.putStringArrayListExtra(KEY_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ImageSelectorActivity.openActivity(this, PICK_REQUEST_CODE, true,
                    intent.getBooleanExtra(KEY_SHOW_CAMERA, true), intent.getBooleanExtra(KEY_PREVIEW, true),
                    1, intent.getStringArrayListExtra(KEY_SELECTED));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST_CODE) {
            return;
        }
        ArrayList<String> picked = data == null ? null : data.getStringArrayListExtra(SELECT_RESULT);
        if (resultCode != RESULT_OK || picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String clipped = clip(picked.get(0));
        if (clipped == null) {
            Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(clipped);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, result));
        }
        finish();
    }

    /** Centred square of the image at path, scaled to at most MAX_SIDE, saved to the cache; null on failure. */
    private String clip(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int square = Math.min(source.getWidth(), source.getHeight());
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - square) / 2, (source.getHeight() - square) / 2, square, square);
        Bitmap out = square > MAX_SIDE ? Bitmap.createScaledBitmap(cut, MAX_SIDE, MAX_SIDE, true) : cut;
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
