/*
 * Generic holder for one expandable group: a list of parent items of type G, a list of child items
 * of type S, and an expand flag that starts false. The lists are stored and returned as given, not
 * copied.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 自定义实体类
 *
 */
public class ExpandGroupItemEntity<G,S> {
    private List<G> mParent;
    private List<S> mChildList;
    private boolean mExpand;

    public List<G> getmParent() {
        return mParent;
    }

    public void setmParent(List<G> mParent) {
        this.mParent = mParent;
    }

    public List<S> getChildList() {
        return mChildList;
    }

    public void setChildList(List<S> mChildList) {
        this.mChildList = mChildList;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }
}
