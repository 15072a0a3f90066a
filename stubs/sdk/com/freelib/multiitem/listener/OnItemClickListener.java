/*
 * Stand-in for MultiItem's (com.freelib.multiitem) item click listener: BaseItemAdapter calls
 * onItemClick with the holder of the item view that was tapped.
 */
package com.freelib.multiitem.listener;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;

public abstract class OnItemClickListener {

    public abstract void onItemClick(BaseViewHolder viewHolder);
}
