package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that show one List of rows: subclasses build and fill their holders in
 * commonCreateViewHolder / commonBindViewHolder and read the rows from mList.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();

    public CommonRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void commonBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return commonCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        commonBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Shows the given list (kept as is, not copied); null shows nothing.
     */
    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Takes the row out of the list and refreshes the rows after it; a row not in the list is
     * ignored.
     */
    public void remove(T item) {
        if (mList != null && mList.remove(item)) {
            notifyDataSetChanged();
        }
    }
}
