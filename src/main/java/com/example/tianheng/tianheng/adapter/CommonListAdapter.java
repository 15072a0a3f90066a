/*
 * Base for ListView adapters that show a list the caller can swap. setItems replaces the list and
 * refreshes the view, and getCount treats a null list as empty. Each row is built by the
 * subclass's getItemView, which getView calls with the same arguments. Row ids are the positions.
 */
package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    protected LayoutInflater inflater;

    public CommonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }


    /**
     * Keeps the caller's list object itself, so later edits to that list show only after
     * notifyDataSetChanged is called again.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        // Expects a non-null list and i in 0..getCount()-1. A null list gives a count of 0, so the
        // list view does not ask for rows then.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return getItemView(position, view, viewGroup);
    }

    public abstract View getItemView(int position, View view, ViewGroup viewGroup);
}
