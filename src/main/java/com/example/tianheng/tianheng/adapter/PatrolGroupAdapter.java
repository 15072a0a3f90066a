/*
 * Shows date groups with patrol-item children as an expandable RecyclerView list. It uses the flat
 * positions and the group/child index map from RecyclerExpandBaseAdapter. View type 0 is a group
 * header and any other type is a child. Tapping a header flips its expand flag and redraws the
 * whole list, which makes getItemCount rebuild the position map with that group's children added
 * or removed. Headers show a car name and an arrow for their state, and children show a time.
 */
package com.example.tianheng.tianheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.ExpandGroupItemEntity;
import com.example.tianheng.tianheng.model.PatrolItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 巡视分组可展开列表适配器
 */
public class PatrolGroupAdapter extends RecyclerExpandBaseAdapter<DateBean, PatrolItem, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from the base getItemViewType and marks a group header.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_title, parent, false);
            GroupViewHolder titleViewHolder = new GroupViewHolder(view);
            // The listener is attached once per holder and reads the group from the tag set during
            // binding, so a tap always acts on the group bound to that view now. A full
            // notifyDataSetChanged is used because expanding or collapsing shifts every later
            // position.
            titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandGroupItemEntity entity = (ExpandGroupItemEntity) v.getTag();
                    entity.setExpand(!entity.isExpand());
                    notifyDataSetChanged();
                }
            });
            return titleViewHolder;
        } else {
            return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_child, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // groupIndexArray is filled by getItemCount, which RecyclerView calls before it binds,
            // so the map matches the current expand state.
            int groupIndex = groupIndexArray.get(position).getGroupIndex();

            GroupViewHolder titleHolder = (GroupViewHolder) holder;

            titleHolder.itemView.setTag(groupList.get(groupIndex));

            // The title comes from the group's parent list at the same index as the group, so
            // group 2 shows the car name of getmParent().get(2).
            titleHolder.titleView.setText(groupList.get(groupIndex).getmParent().get(groupIndex).getCarname());

            // down_arrow marks an expanded group and arrow_black a collapsed one.
            titleHolder.arrowView.setImageResource(groupList.get(groupIndex).isExpand() ?
                    R.mipmap.down_arrow : R.mipmap.arrow_black);
        } else {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            int groupIndex = groupIndexArray.get(position).getGroupIndex();
            // childIndex is the offset inside the group's child list. For example, the second
            // visible child of a group maps to childIndex 1.
            int childIndex = groupIndexArray.get(position).getChildIndex();

            PatrolItem entity = groupList.get(groupIndex).getChildList().get(childIndex);

            childHolder.itemView.setTag(entity);

            childHolder.timeView.setText(entity.getTime());
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView arrowView;

        GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_group);
            arrowView = (ImageView) itemView.findViewById(R.id.image_arrows);
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView nameView;
        TextView contentView;

        TextView numView;

        SimpleDraweeView headImage;

        ChildViewHolder(View itemView) {
            super(itemView);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImage_group);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);

            numView = (TextView) itemView.findViewById(R.id.tv_num);

        }
    }
}
