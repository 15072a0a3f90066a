/*
 * Stand-in for MultiItem's (com.freelib.multiitem) view holder: a RecyclerView holder that caches
 * the child views its manager looks up and tells the item's position in the adapter.
 */
package com.freelib.multiitem.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Position of this holder's item in the adapter's data list; while the adapter position is not
     * known (changes not yet laid out), the position it was last laid out at.
     */
    public int getItemPosition() {
        int position = getAdapterPosition();
        return position != RecyclerView.NO_POSITION ? position : getLayoutPosition();
    }

    @SuppressWarnings("unchecked")
    <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
