/*
 * Draws a copy of the nearest header item above a RecyclerView's content so it stays fixed at the
 * top, and records where it was drawn. On each onDrawOver it scans back from the first visible
 * child to the closest position the PinnedHeaderAdapter marks as a header. It then creates and
 * binds a fresh view holder for that position, measures and lays it out, and pushes it up when the
 * next header scrolls into its space. The position and visible rectangle are kept in fields and
 * exposed through HeaderDecoration, which PinnedHeaderRecyclerView uses to hit-test taps on the
 * header.
 */
package com.example.tianheng.tianheng.adapter.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements HeaderDecoration {

    /**
     * Holds the visible header area in parent coordinates. It is null until a header is first
     * drawn and is set back to null when no header precedes the first visible item; otherwise the
     * same Rect is reused.
     */
    private Rect headerRect = null;
    private int headerPosition = -1;


    /**
     * Adds no offsets, so the drawn header overlays the items under it instead of reserving space.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 目前什么都不做
    }


    /**
     * onDrawOver在所有item绘制完成之后调用，因此固定头部会绘制在最上层。
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // These early returns leave headerRect and headerPosition holding whatever the previous
        // draw stored.
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter)) {
            return;
        }
        if (parent.getChildCount() <= 0) {
            return;
        }

        // 得到真正的adapter
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();

        // 查看第一个item可见，并寻找头部item
        // getChildAdapterPosition()很有用，因为这个item可能不可见
        int itemPosition = parent.getChildAdapterPosition(parent.getChildAt(0));

        // 从第一个可见的item向后查找到，第一个PinnedHeader，注意这里包含自己
        itemPosition = findPinnedHeaderPosition(itemPosition, adapter);

        // Stored before the NO_POSITION check, so a list with no header at or above the first
        // visible item reports NO_POSITION together with a null rect.
        headerPosition = itemPosition;
        if (itemPosition == RecyclerView.NO_POSITION) {
            headerRect = null;
            return;
        }

        // 刷新pined header
        // 将viewHolder都放到顶部fixed位置，这意味着调用onBindViewHolder
        @SuppressWarnings("unchecked")
        RecyclerView.ViewHolder headerViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(itemPosition));
        // A new view holder is created and bound on every draw, so the header view is never a
        // recycled list child and always shows the current data for itemPosition.
        adapter.onBindViewHolder(headerViewHolder, itemPosition);

        View headerView = headerViewHolder.itemView;
        // Measuring and laying out here is what makes getHeight and getMeasuredHeight valid in the
        // steps below.
        layoutHeaderView(headerView, parent);

        // 实现固定头的关键部分在这里，canvas是永远不会在固定在RecyclerView，但如果我们在屏幕上绘制的视图随下一个非常接近它的视图而起来，那么我们就有了这些视图的"pinned" 外观。
        int nextChildAdapterPos;
        int limitY = 0;
        // Each visible header whose top lies strictly between 0 and the header height sets limitY;
        // if several qualify, the last one wins. For example, with height 60 and the next header's
        // top at 20, limitY = 20 - 60 = -40, so the pinned copy is drawn from -40 to 20 and looks
        // pushed up by the incoming header.
        for (int i = 0; i < parent.getChildCount(); i++) {
            nextChildAdapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (adapter.isPinnedHeader(nextChildAdapterPos)) {
                int top = parent.getChildAt(i).getTop();
                int height = headerView.getHeight();
                // A top of exactly 0 is excluded, so a header sitting flush with the top does not
                // shift the drawn copy.
                if (top < height && top > 0) {
                    limitY = top - height;
                }
            }
        }

        // canvas.save()是来保存画布的当前的状态(如位置和大小)。接下来，canvas.translate(...)是更改我们要绘制的pinned header的视图的x，y位置(顺便说一下，这也解释了为什么需要调用canvas.save())。
        // canvas.restoreToCount(...)将画布恢复到canvas.save()之前的状态。
        int saveCount = canvas.save();
        // 注意涉及margin
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        // The created item view must carry RecyclerView.LayoutParams; a null value throws here,
        // and any other type fails at the cast.
        if (layoutParams == null) {
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }
        // Shifts by the left margin so the drawn header lines up with the real item, and by limitY
        // (0 or negative) for the push-up effect.
        canvas.translate(layoutParams.leftMargin, limitY);
        // The clip uses the translated coordinates, so it covers exactly the header's measured
        // height wherever limitY moved it.
        canvas.clipRect(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
        headerView.draw(canvas);
        canvas.restoreToCount(saveCount);
        if (headerRect == null) {
            headerRect = new Rect();
        }
        // The bottom is the part of the header still on screen: with measured height 60 and limitY
        // -40 the rect spans y 0 to 20, and taps below 20 go to the list.
        headerRect.set(
                0,
                0,
                parent.getWidth(),
                headerView.getMeasuredHeight() + limitY
        );
    }


    /**
     * 返回带有头部item的位置，该头item可以作为给定位置列表item视图的来源。
     *
     * @param itemPosition 用户想要找到对应另一个title item，该item已锁定的位置。
     * @return 头设置或没有设置返回NO_POSITION
     */
    private int findPinnedHeaderPosition(int itemPosition, PinnedHeaderAdapter adapter) {
        int headerPos;
        // Scans downwards, including itemPosition itself; an input of NO_POSITION (-1) skips the
        // loop and returns NO_POSITION.
        for (headerPos = itemPosition; headerPos >= 0; headerPos--) {
            if (adapter.isPinnedHeader(headerPos)) {
                return headerPos;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 确保给定的头部视图被尺寸和布局。在必须首先定义布局参数时使用。
     *
     * @param headerView 具有通过layoutInflater填充的布局参数的头视图
     * @param parent     RecyclerView，在内部计算要在视图中使用的DisplayMetrics。
     */
    private void layoutHeaderView(View headerView, RecyclerView parent) {
        // A view that is not waiting for layout keeps its current size and position.
        if (!headerView.isLayoutRequested()) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null) {
            // If for some reason there is no LayoutParams giving up
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }
        // 宽度的预测量
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - layoutParams.leftMargin -
                layoutParams.rightMargin, View.MeasureSpec.EXACTLY);
        // 高度的预测量
        int heightSpec;
        // Only a fixed positive height is enforced; MATCH_PARENT, WRAP_CONTENT and 0 all measure
        // unconstrained, so the view takes its natural height.
        if (layoutParams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        headerView.measure(widthSpec, heightSpec);
        // Laid out at the origin; onDrawOver positions it on screen through the canvas
        // translation.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    @Override
    public Rect getHeaderRect() {
        return headerRect;
    }

    @Override
    public int getHeaderPosition() {
        return headerPosition;
    }
}
