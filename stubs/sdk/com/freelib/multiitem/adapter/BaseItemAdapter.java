/*
 * Stand-in for MultiItem's (com.freelib.multiitem) multi-type RecyclerView adapter: each data class
 * is registered with the manager that inflates and binds it; the adapter keeps the list it is given
 * (the caller's own list object), removes items from it and reports item clicks with their holder.
 */
package com.freelib.multiitem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<Class<?>> dataClasses = new ArrayList<>();
    private final List<BaseViewHolderManager<?>> managers = new ArrayList<>();
    private List<Object> dataItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseItemAdapter() {
    }

    /** Items of class cls are shown and bound by manager; registering a class again replaces its manager. */
    public <T> void register(Class<T> cls, BaseViewHolderManager<T> manager) {
        int index = dataClasses.indexOf(cls);
        if (index >= 0) {
            managers.set(index, manager);
        } else {
            dataClasses.add(cls);
            managers.add(manager);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the given list; the list itself is kept, so later changes to it show after notifyDataSetChanged(). */
    @SuppressWarnings("unchecked")
    public void setDataItems(List<? extends Object> dataItems) {
        this.dataItems = dataItems == null ? new ArrayList<Object>() : (List<Object>) dataItems;
        notifyDataSetChanged();
    }

    /** Removes the item at position from the list and from the screen. */
    public void removeDataItem(int position) {
        if (position < 0 || position >= dataItems.size()) {
            return;
        }
        dataItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataItems.size() - position);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataItems.get(position);
        int index = item == null ? -1 : dataClasses.indexOf(item.getClass());
        if (index < 0 && item != null) {
            for (int i = 0; i < dataClasses.size(); i++) {
                if (dataClasses.get(i).isInstance(item)) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            throw new IllegalStateException("no BaseViewHolderManager registered for "
                    + (item == null ? "null" : item.getClass().getName()));
        }
        return index;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = managers.get(viewType).onCreateViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getItemPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseViewHolderManager<Object> manager = (BaseViewHolderManager<Object>) managers.get(getItemViewType(position));
        manager.onBindViewHolder(holder, dataItems.get(position));
    }
}
