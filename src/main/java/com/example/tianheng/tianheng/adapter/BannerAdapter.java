package com.example.tianheng.tianheng.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages come from the views list, while the page count comes from imageIds, so both must have the
 * same length.
 */
public class BannerAdapter extends PagerAdapter{
    private List<ImageView> views;
    private int[] imageIds;

    public BannerAdapter(List<ImageView> views, int[] imageIds) {
        this.views = views;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same ImageView instance is added and returned, which is what isViewFromObject
        // compares by identity.
        container.addView(views.get(position));
        return views.get(position);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
}
