// Stand-in for StickyDecoration (com.gavin) PowerfulStickyDecoration: draws each group's header view above its first row.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private boolean sticky = true;
    private int divideHeight;
    private final Map<Integer, View> headers = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        /** Makes the last item of each group fill its row, so every group starts on a new row of the grid. */
        public Builder resetSpan(RecyclerView recyclerView, GridLayoutManager manager) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                    String name = decoration.groupName(position);
                    if (position + 1 < count && name != null && name.equals(decoration.groupName(position + 1))) return 1;
                    int span = manager.getSpanCount();
                    return span - (position - decoration.firstInGroup(position)) % span;
                }
            });
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }

    /** Drops the header views built so far; called after the data changed. */
    public void clearCache() {
        headers.clear();
    }

    String groupName(int position) {
        try {
            return position < 0 ? null : listener.getGroupName(position);
        } catch (IndexOutOfBoundsException e) {
            return null; // a footer or header row of the adapter, outside the listener's data
        }
    }

    int firstInGroup(int position) {
        String name = groupName(position);
        while (name != null && position > 0 && name.equals(groupName(position - 1))) position--;
        return position;
    }

    private int spanCount(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
    }

    private boolean inFirstRow(int position, RecyclerView parent) {
        return groupName(position) != null && position - firstInGroup(position) < spanCount(parent);
    }

    private View header(int first, RecyclerView parent) {
        View v = headers.get(first);
        if (v == null) {
            v = listener.getGroupView(first);
            if (v == null) return null;
            headers.put(first, v);
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Header height comes from the header view's own layout height, or its measured content
        // height when none is set, rather than from the fixed group height the library's builder
        // takes with setGroupHeight.
        int h = v.getLayoutParams() != null && v.getLayoutParams().height > 0 ? v.getLayoutParams().height : 0;
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (inFirstRow(position, parent)) {
            View h = header(firstInGroup(position), parent);
            outRect.top = h == null ? 0 : h.getMeasuredHeight();
        } else if (groupName(position) != null) {
            // Rows after the first of a group only get divideHeight of empty space; this stub
            // draws nothing in it, while the library paints a divider in its divide colour there.
            outRect.top = divideHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || groupName(position) == null) continue;
            int first = firstInGroup(position);
            boolean stickyTop = sticky && i == 0;
            if (position != first && !stickyTop) continue;
            View h = header(first, parent);
            if (h == null) continue;
            int top = child.getTop() - h.getMeasuredHeight();
            if (stickyTop) {
                top = Math.max(parent.getPaddingTop(), top);
                // the next group's header pushes this one up
                for (int j = i + 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int p = parent.getChildAdapterPosition(next);
                    if (p != RecyclerView.NO_POSITION && p == firstInGroup(p) && groupName(p) != null && p != first) {
                        top = Math.min(top, next.getTop() - 2 * h.getMeasuredHeight());
                        break;
                    }
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            h.draw(c);
            c.restore();
        }
    }
}
