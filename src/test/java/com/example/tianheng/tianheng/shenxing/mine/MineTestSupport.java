/*
 * Shared helpers for the mine-area tests: reading and typing text by view id, clicking in the
 * newest Robolectric dialog by id or by label, and writing real PNG files whose paths are handed
 * to screens as a picker result.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.tianheng.tianheng.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the mine-area job tests. */
public abstract class MineTestSupport extends AppTestSupport {

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Taps the view of the latest dialog whose text is the label. */
    protected static void clickInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings case-insensitively, so the loop below keeps only a
        // view whose whole text equals the label.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Assumes every match is a TextView.
            if (label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        // Fails the test when the latest dialog has no view with exactly this text.
        throw new AssertionError("no " + label);
    }

    /** Photos on the device, as the picker returns them (file paths). */
    protected static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The nanoTime in the name keeps files distinct across calls and tests.
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
            // Width 40 + i gives each photo in a batch a different size; two photos are 40x30 and
            // 41x30.
            Bitmap b = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream os = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            paths.add(f.getPath());
        }
        return paths;
    }
}
