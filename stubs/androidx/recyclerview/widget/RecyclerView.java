// Stand-in for androidx.recyclerview's RecyclerView: a list whose layout manager places the adapter's item views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    public LayoutManager layoutManager;
    public Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Unlike androidx, where the layout manager measures, a wrap_content spec takes all
        // offered space and an unspecified one gives 0.
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each layout discards every child, where androidx recycles them.
        removeAllViewsInLayout();
        if (this.layoutManager != null && this.adapter != null) {
            this.layoutManager.onLayoutChildren(this);
        }
    }

    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        public abstract void onLayoutChildren(RecyclerView view);

        /** The list lays its items out again. */
        public void requestLayout() {
            if (this.recyclerView != null) {
                this.recyclerView.requestLayout();
            }
        }

        public void addView(View child) {
            this.recyclerView.addViewInLayout(child, -1, new ViewGroup.LayoutParams(-1, -2), true);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
