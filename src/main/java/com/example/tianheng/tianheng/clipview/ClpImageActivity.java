/*
 * Loads the picture from the intent once in onCreate, downsampled, and builds the layout in code:
 * an image that fills the space above a bar of two buttons. 取消 returns RESULT_CANCELED. 确定 takes
 * the centre square of the loaded bitmap, shrinks it to MAX_SIDE when it is larger, writes it as a
 * JPEG file and returns that file's uri. The bitmap field is the only state shared by loading and
 * cropping; when loading fails it stays null and 确定 gives RESULT_CANCELED.
 */
package com.example.tianheng.tianheng.clipview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crop screen for the avatar: shows the picture of the intent's data uri and, on 确定, returns
 * RESULT_OK with the uri of its centre square (at most 600 px, JPEG in the cache dir) as data.
 */
public class ClpImageActivity extends Activity {
    private static final int MAX_SIDE = 600;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing uri or a failed decode leaves bitmap null, and the image view then shows
        // nothing.
        bitmap = load(getIntent().getData());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        // Height 0 with weight 1 gives the image all the height left over after the button bar.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }));
        bar.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri cropped = crop();
                // On failure the returned intent carries a null data uri.
                setResult(cropped == null ? RESULT_CANCELED : RESULT_OK, new Intent().setData(cropped));
                finish();
            }
        }));
        root.addView(bar);
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    private Bitmap load(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The stream is then opened a second time
            // because the first decode has used it up.
            o.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            o.inSampleSize = 1;
            // The sample size doubles while one more halving would still keep the shorter side at
            // 600 or above. For 3000x4000: 3000/2 = 1500 gives 2, 3000/4 = 750 gives 4, 3000/8 =
            // 375 stops, so the picture decodes at 750x1000.
            while (Math.min(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= MAX_SIDE) {
                o.inSampleSize *= 2;
            }
            o.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Uri crop() {
        if (bitmap == null) {
            return null;
        }
        // The square uses the shorter edge and is centred. For 750x1000, side = 750, x = 0 and y =
        // (1000 - 750) / 2 = 125.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // The square is scaled to 600x600 only when it is larger; a smaller square keeps its size.
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        // The millisecond time stamp gives each crop a new file name in the cache folder.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
