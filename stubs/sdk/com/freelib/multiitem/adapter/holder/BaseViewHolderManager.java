/*
 * Stand-in for MultiItem's (com.freelib.multiitem) view holder manager: one manager per data class,
 * it inflates the item layout it names and binds one data item to a holder.
 */
package com.freelib.multiitem.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolderManager<T> {

    /** Layout resource inflated for every item of this manager's data class. */
    protected abstract int getItemLayoutId();

    public abstract void onBindViewHolder(BaseViewHolder holder, T data);

    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new BaseViewHolder(itemView);
    }

    /** Child view of the holder's item view with the given id (looked up once, then cached). */
    protected <V extends View> V getView(BaseViewHolder holder, int id) {
        return holder.findView(id);
    }
}
