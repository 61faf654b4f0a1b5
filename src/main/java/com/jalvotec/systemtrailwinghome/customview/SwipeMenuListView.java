/*
 * ListView whose rows slide left to reveal per-row buttons. setAdapter wraps the caller's adapter
 * in MenuAdapter, which puts each row view in a SwipeLayout holding the content and a button strip
 * built by the SwipeMenuCreator. onInterceptTouchEvent records the down point and the target row.
 * onTouchEvent drags that row by its scrollX once a horizontal swipe is detected, then settles it
 * open or closed on release. mOpenRow remembers the open row so a touch elsewhere closes it first,
 * and button taps go to the menu item listener.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可左滑显示菜单的ListView：每行由SwipeMenuCreator创建菜单，左滑超过菜单一半宽度即保持打开；
 * 点菜单项回调OnMenuItemClickListener，返回false时关闭菜单
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Consulted only when MenuAdapter builds a new row, so changing it later leaves the menus of
     * reused rows as they were.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Platform minimum movement, in pixels, before a move counts as a drag; used by
     * isHorizontalSwipe.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * The row's scrollX at touch down, so a drag on an already open row continues from its open
     * offset instead of snapping back.
     */
    private int mDownScroll;
    /**
     * mSwiping marks the current gesture as a horizontal row drag; mBlockGesture swallows the rest
     * of a gesture whose down event closed an open row.
     */
    private boolean mSwiping, mBlockGesture;
    /**
     * mTouchRow is the row under the current gesture, or null; mOpenRow is the row left open by
     * the last settle, or null.
     */
    private SwipeLayout mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Because the wrapping happens here, getAdapter() on this view returns a wrapper rather
        // than the adapter that was passed in.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // Outside any row, pointToPosition returns -1, getChildAt then returns null for
                // the out-of-range index, and mTouchRow ends up null; non-swipe children also give
                // null.
                int position = pointToPosition((int) mDownX, (int) mDownY);
                View child = getChildAt(position - getFirstVisiblePosition());
                mTouchRow = child instanceof SwipeLayout ? (SwipeLayout) child : null;
                // A touch on the open row itself does not close it; the gesture carries on from
                // the row's open offset.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    // 点其他行先关闭已打开的菜单，这次触摸不再传下去
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                    mBlockGesture = true;
                    // Returning true on the down event takes the gesture, so its later events
                    // reach onTouchEvent, where mBlockGesture consumes them.
                    return true;
                }
                mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    // Intercepting here makes the framework send ACTION_CANCEL to the child that
                    // got the down event, so the row content drops its press and click.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
        // Only a touch that began on a row qualifies, and it must move past the slop and more
        // sideways than up or down. With a slop of 16, dx 20 and dy 5 start a swipe, while dx 20
        // and dy 25 do not. Once set, the flag stays true until release.
        if (!mSwiping && mTouchRow != null && dx > mTouchSlop && dx > dy) {
            mSwiping = true;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (mBlockGesture) {
            // The flag stays set until the gesture ends with UP or CANCEL, so every event of the
            // closing touch is consumed.
            mBlockGesture = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // mTouchRow is non-null here because isHorizontalSwipe requires it. Moving left raises
            // the offset: on a closed row, down at x 300 moved to x 200 gives 100, which swipeTo
            // then clamps to the menu width.
            mTouchRow.swipeTo(mDownScroll + (int) (mDownX - ev.getX()));
            cancelListTouch(ev);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSwiping) {
            mSwiping = false;
            // A row that settles closed clears mOpenRow, so at most this one row is tracked as
            // open.
            mOpenRow = mTouchRow.settle() ? mTouchRow : null;
            cancelListTouch(ev);
            return true;
        }
        // A tap or a vertical drag falls through to normal ListView handling, so item clicks and
        // scrolling still work.
        return super.onTouchEvent(ev);
    }

    /** 侧滑时取消列表本身的按下、滚动和点击 */
    private void cancelListTouch(MotionEvent ev) {
        // A copy is used so the incoming event stays unchanged; the copy is recycled after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Sent to the ListView's own handler so it drops its pressed state, pending click and
        // scroll tracking.
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** 一行：内容铺满宽度，菜单排在内容右侧，左滑(scrollX)露出菜单 */
    private class SwipeLayout extends ViewGroup {
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        /**
         * Adapter position of the row's current content, updated on each bind so menu clicks
         * report the item shown now.
         */
        int position;

        SwipeLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(item.background);
                tv.setText(item.title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                tv.setTextColor(item.titleColor);
                final int index = i;
                tv.setOnClickListener(v -> {
                    // If the listener returns true, the menu stays open; if it returns false or no
                    // listener is set, the row closes and is forgotten as the open one.
                    if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(position, this.menu, index)) {
                        scrollTo(0, 0);
                        if (mOpenRow == this) mOpenRow = null;
                    }
                });
                menuView.addView(tv, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuView);
        }

        /**
         * Sum of the item widths, recomputed on each call; for example, buttons of 90 and 120 px
         * give 210.
         */
        int menuWidth() {
            int w = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) w += item.width;
            return w;
        }

        void swipeTo(int x) {
            // Clamps to 0..menuWidth, so the row cannot slide right or past its last button.
            scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
        }

        /** 松手：滑出超过菜单一半则打开，否则关闭；返回是否打开 */
        boolean settle() {
            // With a 210 px menu, a scrollX of 110 opens the row (110 > 105) and 105 closes it. A
            // row with no items never opens.
            boolean open = menuWidth() > 0 && getScrollX() > menuWidth() / 2;
            scrollTo(open ? menuWidth() : 0, 0);
            return open;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content is forced to the row's full width, and its own layout height is resolved
            // against the list's height spec.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            // The button strip takes the content's height, so the buttons fill the row vertically.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The menu's width is left out, so the row is as wide as the list and the menu sits
            // outside it until scrolled into view.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l, height = b - t;
            content.layout(0, 0, width, height);
            // Placed just past the right edge; scrolling by menuWidth brings it fully into view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }

    /** 把调用方的adapter的每一行包进SwipeLayout，其余都交给原adapter（含数据变化通知） */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a SwipeLayout, and its content is passed
            // back to the caller's adapter as that adapter's convertView.
            SwipeLayout row = convertView instanceof SwipeLayout ? (SwipeLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            // A new row, with a fresh menu from the creator, is built whenever the caller's
            // adapter returns a different content view than the one the recycled row holds.
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) mMenuCreator.create(menu);
                row = new SwipeLayout(getContext(), content, menu);
            }
            // A rebound row is reset to closed, and forgotten if it was the open one, because it
            // may now show a different item.
            if (mOpenRow == row) mOpenRow = null;
            row.scrollTo(0, 0);
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the caller's adapter, so its notifyDataSetChanged
            // reaches the list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types come from the caller's adapter, so the list recycles a SwipeLayout only
            // for content of the same type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
