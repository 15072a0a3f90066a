/*
 * Stand-in for the zlbum library's image viewer (com.rajesh.zlbum): a full-screen pager of the
 * images given in the "extra_image" String list (URLs, file:// URIs or plain file paths), opened at
 * "extra_index", with an "n/total" counter; tapping an image closes the viewer. Images are shown
 * with Fresco's SimpleDraweeView as elsewhere in the app.
 */
package com.rajesh.zlbum.ui;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages are created on demand by the adapter and removed when the pager drops them. The counter is
 * set once for the start page and then on each page selection, so a missing or empty list leaves
 * both pager and counter blank. The start index is clamped into range: -3 opens page 1, and 10 on
 * a list of 4 opens page 4.
 */
public class AlbumActivity extends Activity {

    private static final String EXTRA_IMAGE = "extra_image";
    private static final String EXTRA_INDEX = "extra_index";

    private ArrayList<String> images;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGE);
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        counter.setPadding(pad, pad, pad, pad);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(AlbumActivity.this);
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(toUri(images.get(position)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        if (!images.isEmpty()) {
            index = Math.min(Math.max(index, 0), images.size() - 1);
            pager.setCurrentItem(index, false);
            showCounter(index);
        }
    }

    private void showCounter(int position) {
        counter.setText((position + 1) + "/" + images.size());
    }

    /** A plain path (no scheme) is taken as a local file. */
    private static Uri toUri(String image) {
        if (image == null) {
            return Uri.EMPTY;
        }
        Uri uri = Uri.parse(image);
        return uri.getScheme() == null ? Uri.fromFile(new File(image)) : uri;
    }
}
