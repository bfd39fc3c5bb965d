// Stand-in for androidx.recyclerview's LinearLayoutManager: items top-down from the first position shown.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** Pending scroll position (-1: none), its offset from the top, and saved state (none here). */
    public int x = -1;
    public int y = Integer.MIN_VALUE;
    public SavedState z;
    public int firstPosition;
    public int firstOffset;

    public LinearLayoutManager(Context context) {
    }

    @Override
    public void onLayoutChildren(RecyclerView view) {
        if (this.x != -1) {
            this.firstPosition = this.x;
            this.firstOffset = this.y == Integer.MIN_VALUE ? 0 : this.y;
            this.x = -1;
            this.y = Integer.MIN_VALUE;
        }
        RecyclerView.Adapter adapter = view.adapter;
        int count = adapter.getItemCount();
        this.firstPosition = Math.max(0, Math.min(this.firstPosition, count - 1));
        int width = view.getWidth();
        int top = view.getPaddingTop() + this.firstOffset;
        for (int position = this.firstPosition; position < count && top < view.getHeight(); position++) {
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
        public int a = -1;
    }
}
