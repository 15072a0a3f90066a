/*
 * Static entry points into ImageSelectorActivity for picking one picture or several. The result
 * comes back to the calling activity's onActivityResult under the given request code.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/** Opens the image selector; the chosen paths come back in the "select_result" String list extra. */
public class ImageSelectUtil {

    /**
     * Defaults to showing the camera entry.
     */
    public static void selectSinglePic(Activity activity, int requestCode) {
        selectSinglePic(activity, true, requestCode);
    }

    public static void selectSinglePic(Activity activity, boolean showCamera, int requestCode) {
        // Same argument order as selectMaxPic: the single-pick form passes true where selectMaxPic
        // passes false, turns preview on, allows a count of 1 and has no preselection.
        ImageSelectorActivity.openActivity(activity, requestCode, true, showCamera, true, 1, null);
    }

    public static void selectMaxPic(Activity activity, int requestCode, boolean showCamera, boolean preview,
                                    ArrayList<String> selected, int maxCount) {
        // selected holds paths already chosen, and it is passed through to the selector.
        ImageSelectorActivity.openActivity(activity, requestCode, false, showCamera, preview, maxCount, selected);
    }
}
