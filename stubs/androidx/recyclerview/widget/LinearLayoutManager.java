// Stand-in for androidx.recyclerview's LinearLayoutManager: items top-down from the first position shown.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * Unlike androidx, this lays items out only vertically, top-down, with no reversed layout or
 * scrolling.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** Pending scroll position (-1: none), its offset from the top, and saved state (none here). */
    public int mPendingScrollPosition = -1;
    public int mPendingScrollPositionOffset = Integer.MIN_VALUE;
    public SavedState mPendingSavedState;
    public int firstPosition;
    public int firstOffset;

    public LinearLayoutManager(Context context) {
    }

    @Override
    public void onLayoutChildren(RecyclerView view) {
        if (this.mPendingScrollPosition != -1) {
            this.firstPosition = this.mPendingScrollPosition;
            this.firstOffset = this.mPendingScrollPositionOffset == Integer.MIN_VALUE ? 0 : this.mPendingScrollPositionOffset;
            this.mPendingScrollPosition = -1;
            this.mPendingScrollPositionOffset = Integer.MIN_VALUE;
        }
        RecyclerView.Adapter adapter = view.adapter;
        int count = adapter.getItemCount();
        this.firstPosition = Math.max(0, Math.min(this.firstPosition, count - 1));
        int width = view.getWidth();
        int top = view.getPaddingTop() + this.firstOffset;
        for (int position = this.firstPosition; position < count && top < view.getHeight(); position++) {
            // Unlike androidx, this creates a new holder for each item on every pass, never
            // recycling, and always passes view type 0.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(view, 0);
            adapter.onBindViewHolder(holder, position);
            View child = holder.itemView;
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            child.layout(0, top, width, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    public static class SavedState {
        /** Anchor position; -1 when invalidated. */
        public int mAnchorPosition = -1;
    }
}
