/*
 * Item decoration that reserves a gap after each item in getItemOffsets and paints a filled
 * rectangle of that size in onDraw. Both steps ask hasLine, so the reserved space and the painted
 * line always agree. setIsLastLineShow(false) removes both for the final adapter item.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线：orientation为LinearLayoutManager.HORIZONTAL时在每行下方画横线，VERTICAL时在每项右侧画竖线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    /**
     * Thickness in pixels, used both as the reserved gap and as the rectangle's size.
     */
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isLastLineShow = true;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** 最后一项后面是否也画分割线 */
    public RecycleViewDivider setIsLastLineShow(boolean show) {
        isLastLineShow = show;
        return this;
    }

    private boolean hasLine(View child, RecyclerView parent) {
        // Needs an adapter to be set. For example, with 5 items and the flag off, positions 0 to 3
        // get a line and position 4 does not; a view with position -1 still counts as having one.
        return isLastLineShow || parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Spans the parent's width inside its padding and sits in the gap reserved below
                // the child.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mDividerHeight, mPaint);
            } else {
                // Spans the parent's height inside its padding and sits in the gap reserved to the
                // child's right.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
