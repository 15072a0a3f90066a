/*
 * Value object fixed at construction. It maps one flat position in an expandable list to a group
 * index and a child index, and also stores a child count.
 */
package com.example.tianheng.tianheng.model;

/**
 * 可展开列表中一个位置对应的组下标与子项下标 (组标题的子项下标为 -1)
 */
public class ExpandGroupIndexEntity {

    private int groupIndex;
    private int childIndex;
    private int childCount;

    public ExpandGroupIndexEntity(int groupIndex, int childIndex, int childCount) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.childCount = childCount;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }
}
