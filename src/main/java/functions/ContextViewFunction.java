package functions;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import aris.hacker.launcher.ui.list.ListScroller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Kind 1: makes the index strip's gesture detector; a press or drag selects the section under it. */
public final class ContextViewFunction extends Lambda implements Function0 {
    public final Context context;
    public final Object owner;

    public ContextViewFunction(Context context, int kind, Object owner) {
        super(0);
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final ListScroller scroller = (ListScroller) this.owner;
        return new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                select(scroller, e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                select(scroller, e2.getY());
                return true;
            }
        });
    }

    /** Selects the index at y, pulls the arc's centre to y (100 right of the labels), tells the host and scrolls its list. */
    public static void select(ListScroller owner, float y) {
        int index = owner.indexAtY(y);
        owner.selectedIndex = index;
        float centerX = owner.baseX + owner.scaleRange;
        owner.arcCenter.set(centerX, y);
        owner.arcBounds.set(centerX - 200, y - 200, centerX + 200, y + 200);
        owner.updatePath();
        owner.invalidate();
        ListScroller.notifyPositionAtY(owner, y);
        ListScroller.scrollToItem(owner, index);
    }
}
