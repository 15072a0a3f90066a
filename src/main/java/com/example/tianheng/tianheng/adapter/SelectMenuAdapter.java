/*
 * Shows a selectable menu of DateBean car names in a RecyclerView on top of CommonRecyclerAdapter,
 * which supplies mInflater and mList. Each row shows its name and marks its container selected
 * from the bean's flag. The adapter never changes the selection itself. A tap reports the
 * construction-time menu type and the row's position to the listener, which must be set before any
 * row is tapped.
 */
package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.DateBean;

public class SelectMenuAdapter extends CommonRecyclerAdapter<DateBean> {

    private OnSelectMenuAdapterListener listener;
    /**
     * Returned unchanged with every tap, so one listener can tell several menu adapters apart.
     */
    private int menuType = 0;

    public SelectMenuAdapter(Context context, int menuType) {
        super(context);
        this.menuType = menuType;
    }

    public void setOnSelectMenuAdapterListener(OnSelectMenuAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied.
        return new SelectMenuViewHolder(mInflater.inflate(R.layout.item_car_model, null));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateBean dateBean = mList.get(position);
        if (holder instanceof SelectMenuViewHolder) {
            SelectMenuViewHolder selectMenuViewHolder = (SelectMenuViewHolder) holder;
            selectMenuViewHolder.tvTypeItem.setText(dateBean.getCarname());
            // The selected state is set on every bind, so a recycled row does not keep a stale
            // highlight.
            selectMenuViewHolder.relTypeItem.setSelected(dateBean.isSelect());
        }
    }

    class SelectMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_car_model_item)
        TextView tvTypeItem;

        @BindView(R.id.rel_car_model_item)
        RelativeLayout relTypeItem;

        public SelectMenuViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so it gives the row's current
                    // position rather than the one from binding.
                    listener.onMenuItemSelected(menuType, getLayoutPosition());
                }
            });

        }
    }


    public interface OnSelectMenuAdapterListener {
        void onMenuItemSelected(int selectedType, int itemPosition);
    }
}
