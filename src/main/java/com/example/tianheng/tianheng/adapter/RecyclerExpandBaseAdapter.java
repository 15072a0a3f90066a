/*
 * Flattens groups, each with an optional child list and an expand flag, into RecyclerView
 * positions. Each group takes one position, followed by its children only when it is expanded.
 * getItemCount walks the groups to count positions and also writes groupIndexArray, which maps a
 * position to its group index, child index (-1 for a header) and child count. Subclasses read that
 * map when binding. getItemViewType does the same walk, returning 0 for a header and 1 for a
 * child, and headers are the pinned rows.
 */
package com.example.tianheng.tianheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.example.tianheng.tianheng.adapter.header.PinnedHeaderAdapter;
import com.example.tianheng.tianheng.model.ExpandGroupIndexEntity;
import com.example.tianheng.tianheng.model.ExpandGroupItemEntity;

import java.util.List;

public abstract class RecyclerExpandBaseAdapter<G, C, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {

    /**
     * Null when built with the no-arg constructor until a subclass assigns it.
     */
    protected List<ExpandGroupItemEntity<G, C>> groupList;
    /**
     * Keys are flat positions. Entries are written or overwritten by getItemCount.
     */
    protected SparseArray<ExpandGroupIndexEntity> groupIndexArray;

    public RecyclerExpandBaseAdapter() {
        this(null);
    }

    public RecyclerExpandBaseAdapter(List<ExpandGroupItemEntity<G, C>> groupList) {
        this.groupList = groupList;
        groupIndexArray = new SparseArray<>();
    }

    @Override
    public boolean isPinnedHeader(int pos) {
        return getItemViewType(pos) == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: group A expanded with 2 children, then group B collapsed. Position 0 hits A's
        // header (count 1), and A's children raise count to 3, so positions 1 and 2 return 1. B
        // brings count to 4, so position 3 returns 0.
        int count = 0;

        for (ExpandGroupItemEntity<G, C> entity : groupList) {
            count++;
            if (position == count - 1) return 0;
            if (entity.getChildList() != null && entity.isExpand()) {
                count = count + entity.getChildList().size();
            }
            if (position < count) return 1;
        }

        // Reached for a position past the last flattened row, such as 4 in the example above.
        throw new IllegalArgumentException("getItemViewType exception");
    }

    @Override
    public int getItemCount() {
        if (groupList == null || groupList.isEmpty()) return 0;

        int count = 0, groupIndex;
        for (groupIndex = 0; groupIndex < groupList.size(); groupIndex++) {
            ExpandGroupItemEntity<G, C> entity = groupList.get(groupIndex);
            count++;
            // A header gets child index -1. The last field is the full child-list size whether or
            // not the group is expanded.
            groupIndexArray.put(count - 1, new ExpandGroupIndexEntity(groupIndex, -1,
                    entity.getChildList() == null ? 0 : entity.getChildList().size()));

            int tempCount = count;

            if (entity.getChildList() != null && entity.isExpand()) {
                tempCount = tempCount + entity.getChildList().size();
            }

            // Children fill positions count..tempCount-1 with child indexes from 0. The loop runs
            // zero times for a collapsed group or a null child list.
            for (int i = count; i < tempCount; i++) {
                groupIndexArray.put(i, new ExpandGroupIndexEntity(groupIndex, i - count,
                        entity.getChildList() == null ? 0 : entity.getChildList().size()));
            }

            count = tempCount;
        }
        return count;
    }
}
