/*
 * Draws a vertical column of item labels from a ScrollerAdapter and pushes the labels that fall
 * inside a circle of radius 200 out to the left, scaling them up as they move. onLayout fixes the
 * content bounds and circle geometry, updateLayout spaces items by their share of the adapter's
 * total size, updatePath turns positions into shifts, scales and a guide path, and onDraw paints
 * the labels with a highlight circle behind the selected one. Touch handling keeps vertical drags
 * for this view. The static helpers turn a y coordinate or an index into calls on the gesture
 * listener, which they cast to ListScrollerHost.
 */
package aris.hacker.launcher.ui.list;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import adapters.DefaultScrollerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.R;

import binding.ListBinding;

import functions.ContextViewFunction;

import host.ListScrollerHost;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import scroller.ListGestureListener;
import scroller.ScrollerAdapter;
import scroller.ScrollerSection;

public final class ListScroller extends View {
    public final Lazy gestureDetectorProvider;
    public ScrollerAdapter adapter;
    public final RectF contentBounds;
    public String[] labels;
    /**
     * Y of each item's centre line in view coordinates, written by updateLayout and read by
     * indexAtY, updatePath and onDraw.
     */
    public Integer[] itemPositions;
    /**
     * How far each label is drawn left of baseX; 0 marks an item off the arc.
     */
    public float[] itemShifts;
    public float[] itemScales;
    public final Rect textBounds;
    public float textSize;
    public int normalColor;
    public final Paint textPaint;
    public int circleColor;
    public int selectedColor;
    public final PointF arcCenter;
    public final RectF arcBounds;
    public final PointF topPoint;
    public final PointF bottomPoint;
    /**
     * The two y values where the circle crosses the vertical line x = topPoint.x, lower y first.
     */
    public final float[] arcEdgeYs;
    public final Path scrollPath;
    public int selectedIndex;
    public int totalSize;
    public int arcStartX;
    public int baseX;
    public int scaleRange;
    public float highlightRadius;
    public final Paint highlightPaint;
    public ListGestureListener gestureListener;
    public float touchDownX;
    public float touchDownY;
    public int itemCount;
    public int cachedWindowX;
    /**
     * Shared by every ListScroller until setAdapter swaps in a different adapter.
     */
    public static final DefaultScrollerAdapter DEFAULT_ADAPTER = new DefaultScrollerAdapter(5);

    public ListScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazy, so the value is only built the first time getGestureDetector is called from
        // onTouchEvent.
        this.gestureDetectorProvider = LazyKt.lazy(new ContextViewFunction(context, 1, this));
        this.adapter = DEFAULT_ADAPTER;
        this.contentBounds = new RectF();
        this.labels = new String[0];
        this.itemPositions = new Integer[0];
        this.itemShifts = new float[0];
        this.itemScales = new float[0];
        this.textBounds = new Rect();
        this.textSize = 50.0f;
        this.normalColor = Color.BLACK;
        this.circleColor = Color.CYAN;
        this.selectedColor = Color.WHITE;
        this.arcCenter = new PointF();
        this.arcBounds = new RectF();
        this.topPoint = new PointF();
        this.bottomPoint = new PointF();
        this.arcEdgeYs = new float[2];
        this.scrollPath = new Path();
        // Without attrs, the colours and text size keep the defaults above and highlightRadius
        // stays 0, which draws the selection circle with zero radius.
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListScroller, 0, 0);
            Intrinsics.checkNotNullExpressionValue(array, "context.theme.obtainStyl…eable.ListScroller, 0, 0)");
            try {
                this.normalColor = array.getColor(R.styleable.ListScroller_textColor, Color.BLACK);
                this.circleColor = array.getColor(R.styleable.ListScroller_circleColor, Color.CYAN);
                this.selectedColor = array.getColor(R.styleable.ListScroller_selectedTextColor, Color.WHITE);
                this.textSize = array.getDimension(R.styleable.ListScroller_textSize, 50.0f);
                this.highlightRadius = array.getDimensionPixelSize(R.styleable.ListScroller_circleRadius, 34);
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                array.recycle();
            }
        }
        setClickable(true);
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.textSize);
        paint.setColor(this.normalColor);
        this.textPaint = paint;
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setAntiAlias(true);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setColor(this.circleColor);
        this.highlightPaint = paint2;
        // contentBounds is still empty here, so every position starts at 0 until onLayout calls
        // updateLayout again with real bounds.
        updateLayout();
    }

    private final GestureDetector getGestureDetector() {
        return (GestureDetector) this.gestureDetectorProvider.getValue();
    }

    /**
     * Caches the view's x in its window after the first non-zero answer; a view sitting at window
     * x 0 asks getLocationInWindow on every call.
     */
    private final int getViewXInWindow() {
        if (this.cachedWindowX == 0) {
            int[] location = new int[2];
            getLocationInWindow(location);
            this.cachedWindowX = location[0];
        }
        return this.cachedWindowX;
    }

    // Items lying inside the circle of radius 200 around arcCenter are shifted and scaled along its edge.
    public final void updatePath() {
        float radiusSquared = ((float) 200) * ((float) 200);
        // The horizontal gap between the circle centre and the line x = topPoint.x decides whether
        // that line misses, touches or cuts the circle.
        float distance = Math.abs(this.arcCenter.x - this.topPoint.x);
        float[] edges = this.arcEdgeYs;
        if (distance > 200.0f) {
            edges[1] = this.arcCenter.y;
            edges[0] = edges[1];
        } else if (Math.abs(distance - 200.0f) <= 0.1f) {
            edges[0] = this.arcCenter.y;
            edges[1] = edges[0];
        } else {
            // Example: a gap of 150 gives halfChord sqrt(40000 - 22500), about 132.3, so the
            // crossings lie 132.3 above and below the centre y.
            float halfChord = (float) Math.sqrt(radiusSquared - (distance * distance));
            edges[0] = this.arcCenter.y - halfChord;
            edges[1] = this.arcCenter.y + halfChord;
        }
        // Subtracting offset makes shift the distance the circle's left edge, at the item's
        // height, reaches left of baseX.
        float offset = this.arcCenter.x - this.baseX;
        int count = this.itemCount;
        for (int index = 0; index < count; index++) {
            float position = this.itemPositions[index].intValue();
            float shift = 0.0f;
            // Only items strictly between the crossings move, and distanceY reduces to the item's
            // distance from the centre y. Example: a gap of 150 with baseX at topPoint.x gives
            // offset 150, so an item at the centre y gets shift 200 - 150 = 50.
            if (position > edges[0] && position < edges[1]) {
                float halfSpan = (edges[1] - edges[0]) / 2;
                float top = edges[0];
                float distanceY = Math.abs(halfSpan - (position - top));
                shift = (float) (Math.sqrt(radiusSquared - (distanceY * distanceY)) - offset);
            }
            this.itemShifts[index] = shift;
        }
        int scaleCount = this.itemCount;
        for (int index = 0; index < scaleCount; index++) {
            float scale = 0.7f;
            float shift = this.itemShifts[index];
            // A zero shift counts as off the arc and keeps the base scale 0.7; otherwise scale
            // grows 0.6 per scaleRange of shift, so a shift of 50 with scaleRange 100 gives 1.0.
            if (shift != 0.0f) {
                scale = 0.7f + shift / this.scaleRange * 0.59999996f;
            }
            this.itemScales[index] = scale;
        }
        // Equal crossings mean no arc, and the path is then just the straight segment from the top
        // point to the bottom point.
        boolean hasArc = !(edges[0] == edges[1]);
        this.scrollPath.reset();
        // Taking the smaller y makes the path start at or above the first crossing.
        this.scrollPath.moveTo(this.topPoint.x, Math.min(this.topPoint.y, edges[0]));
        if (hasArc) {
            // sweep is the angle the arc spans on the circle's left side, 2·acos(gap/200): about
            // 82.8° for a gap of 150, started at 221.4° and drawn back through 180° to the lower
            // crossing.
            float sweep = (float) (Math.toDegrees(Math.acos(Math.abs(this.arcCenter.x - this.topPoint.x) / 200.0f)) * 2);
            this.scrollPath.lineTo(this.topPoint.x, edges[0]);
            this.scrollPath.arcTo(this.arcBounds, (sweep / 2) + 180, -sweep, false);
            this.scrollPath.moveTo(this.topPoint.x, edges[1]);
        }
        Path path = this.scrollPath;
        PointF bottom = this.bottomPoint;
        path.lineTo(bottom.x, bottom.y);
        this.scrollPath.close();
    }

    /**
     * Reports an index through onIndexSelected: 0 at or above contentBounds, the last index at or
     * below it, otherwise what indexAtY returns. It does nothing without a listener, and the
     * middle case runs only while selectedIndex is a valid position index. The listener must be a
     * ListScrollerHost, or the cast throws ClassCastException.
     */
    public static final void notifyPositionAtY(ListScroller listScroller, float y) {
        if (listScroller.gestureListener == null) {
            return;
        }
        if (y <= listScroller.contentBounds.top && !(listScroller.itemPositions.length == 0)) {
            listScroller.itemPositions[0].intValue();
            int textBottom = listScroller.textBounds.bottom;
            ListGestureListener listener = listScroller.gestureListener;
            if (listener != null) {
                listScroller.getViewXInWindow();
                ListScrollerHost host = (ListScrollerHost) listener;
                host.onIndexSelected(0);
                return;
            }
            return;
        }
        // With no items this case falls through to the selectedIndex check, which fails on the
        // empty array, so nothing is reported.
        if (y >= listScroller.contentBounds.bottom) {
            int count = listScroller.itemCount;
            if (count > 0 && listScroller.itemPositions.length > count - 1) {
                listScroller.itemPositions[count - 1].intValue();
                int textBottom = listScroller.textBounds.bottom;
                ListGestureListener listener = listScroller.gestureListener;
                if (listener != null) {
                    int lastIndex = listScroller.itemCount - 1;
                    listScroller.getViewXInWindow();
                    ((ListScrollerHost) listener).onIndexSelected(lastIndex);
                    return;
                }
                return;
            }
        }
        int selected = listScroller.selectedIndex;
        if (selected >= 0 && selected < listScroller.itemPositions.length) {
            if (selected >= 0 && selected < listScroller.itemCount) {
                listScroller.itemPositions[selected].intValue();
                int next = listScroller.selectedIndex + 1;
                if (next < listScroller.itemCount) {
                    listScroller.itemPositions[next].intValue();
                } else {
                    float contentBottom = listScroller.contentBounds.bottom;
                }
            }
            int index = listScroller.indexAtY(y);
            listScroller.itemPositions[listScroller.selectedIndex].intValue();
            int textBottom = listScroller.textBounds.bottom;
            ListGestureListener listener = listScroller.gestureListener;
            if (listener != null) {
                listScroller.getViewXInWindow();
                ((ListScrollerHost) listener).onIndexSelected(index);
            }
        }
    }

    /**
     * Scrolls the host's RecyclerView to the first row of section index. It returns without
     * scrolling when there is no listener, selectedIndex is invalid, the binding is null, index is
     * past the section list, or the layout manager is not a LinearLayoutManager.
     */
    public static final void scrollToItem(ListScroller listScroller, int index) {
        if (listScroller.gestureListener == null) {
            return;
        }
        int selected = listScroller.selectedIndex;
        if (selected < 0 || selected >= listScroller.itemPositions.length) {
            return;
        }
        listScroller.itemPositions[selected].intValue();
        int textBottom = listScroller.textBounds.bottom;
        ListGestureListener listener = listScroller.gestureListener;
        if (listener != null) {
            listScroller.getViewXInWindow();
            ListScrollerHost host = (ListScrollerHost) listener;
            ListBinding binding = host.binding;
            if (binding == null) {
                return;
            }
            ArrayList list = host.sections;
            if (index >= list.size()) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager == null) {
                return;
            }
            // Scroll so that the section's first item sits at the top with no offset.
            linearLayoutManager.mPendingScrollPosition = ((ScrollerSection) list.get(index)).position;
            linearLayoutManager.mPendingScrollPositionOffset = 0;
            // Clearing the saved state's anchor stops a pending state restore from overriding the
            // new scroll target.
            LinearLayoutManager.SavedState pendingState = linearLayoutManager.mPendingSavedState;
            if (pendingState != null) {
                pendingState.mAnchorPosition = RecyclerView.NO_POSITION;
            }
            // The next layout pass applies the pending position and offset.
            linearLayoutManager.requestLayout();
        }
    }

    /**
     * Splits the content at the midpoints between neighbouring positions and returns the band
     * holding y. Example: positions 10, 50, 90 and y 60 pass midpoints 5 and 30, stop at 70 and
     * return 1. At or below the bottom it returns itemCount - 1, which is -1 for an empty list.
     */
    public final int indexAtY(float y) {
        RectF bounds = this.contentBounds;
        if (y <= bounds.top) {
            return 0;
        }
        if (y >= bounds.bottom) {
            return this.itemCount - 1;
        }
        int previous = 0;
        int index = 0;
        for (int position : this.itemPositions) {
            if (((float) (previous + position)) / 2.0f > y) {
                return (int) Math.max(0.0d, index - 1);
            }
            index++;
            previous = position;
        }
        return this.itemCount - 1;
    }

    /**
     * Per-item arrays are rebuilt only when the adapter's count changed, but positions and the
     * path are recomputed on every call. Each item's step is its share of totalSize times the
     * content height, truncated to int. Example: sizes 1 and 3 over a height of 400 starting at
     * top 25 give positions 25 and 125.
     */
    public final void updateLayout() {
        int count = this.adapter.getItemCount();
        if (count != this.itemCount) {
            this.itemCount = count;
            IntIterator iterator = (count <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(0, count - 1)).iterator();
            int total = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else {
                    total += this.adapter.getItemSize(iterator.nextInt());
                }
            }
            this.totalSize = total;
            this.itemPositions = new Integer[this.itemCount];
            this.labels = new String[this.itemCount];
            this.itemShifts = new float[this.itemCount];
            this.itemScales = new float[this.itemCount];
            int size = this.itemCount;
            for (int index = 0; index < size; index++) {
                this.itemPositions[index] = 0;
                // An empty label is fetched from the adapter the next time onDraw reaches that
                // item.
                this.labels[index] = "";
                this.itemShifts[index] = 0.0f;
                this.itemScales[index] = 1.0f;
            }
        }
        float height = this.contentBounds.height();
        int position = (int) this.contentBounds.top;
        int itemTotal = this.itemCount;
        for (int index = 0; index < itemTotal; index++) {
            this.itemPositions[index] = Integer.valueOf(position);
            position += (int) ((float) this.adapter.getItemSize(index) / this.totalSize * height);
        }
        updatePath();
        invalidate();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Every label is drawn at textSize times its scale and shifted left by its shift; the
        // selected one uses selectedColor and gets a highlight circle at the same x.
        int count = this.itemCount;
        for (int index = 0; index < count; index++) {
            String[] labelArray = this.labels;
            Intrinsics.checkNotNullParameter(labelArray, "<this>");
            CharSequence current = index < 0 || index > labelArray.length - 1 ? null : labelArray[index];
            if (current == null || current.length() == 0) {
                this.labels[index] = this.adapter.getItemLabel(index);
            }
            String label = this.labels[index];
            boolean selected = index == this.selectedIndex;
            Paint paint = this.textPaint;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                throw null;
            }
            paint.setColor(selected ? this.selectedColor : this.normalColor);
            Paint paint2 = this.textPaint;
            if (paint2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                throw null;
            }
            paint2.setTextSize(this.textSize * this.itemScales[index]);
            Paint paint3 = this.textPaint;
            if (paint3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                throw null;
            }
            float descent = paint3.descent();
            Paint paint4 = this.textPaint;
            if (paint4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                throw null;
            }
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on the item's position.
            float halfTextHeight = (paint4.ascent() + descent) / 2;
            float textY = this.itemPositions[index].intValue() - halfTextHeight;
            float textX = this.baseX - this.itemShifts[index];
            if (selected) {
                String selectedLabel = this.adapter.getItemLabel(index);
                Paint paint5 = this.textPaint;
                if (paint5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                    throw null;
                }
                int length = selectedLabel.length();
                Rect rect = this.textBounds;
                // textBounds keeps the selected label's measured bounds, and the circle is placed
                // half of their bottom extent below the item position.
                paint5.getTextBounds(selectedLabel, 0, length, rect);
                float circleY = this.itemPositions[index].intValue() + (rect.bottom / 2.0f);
                // The circle follows the label's scale, so a label at 0.7 gets 70% of
                // highlightRadius.
                float radius = this.itemScales[index] * this.highlightRadius;
                Paint paint6 = this.highlightPaint;
                if (paint6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("highlightPaint");
                    throw null;
                }
                canvas.drawCircle(textX, circleY, radius, paint6);
            }
            int labelLength = label.length();
            Paint paint7 = this.textPaint;
            if (paint7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                throw null;
            }
            canvas.drawText(label, 0, labelLength, textX, textY, paint7);
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            RectF bounds = this.contentBounds;
            bounds.left = getPaddingLeft();
            bounds.top = getPaddingTop() + (this.textSize / 2);
            bounds.right = (right - left) - getPaddingRight();
            bounds.bottom = ((bottom - top) - getPaddingBottom()) - (this.textSize / 2);
            this.topPoint.x = bounds.right - (this.textSize / 2);
            this.topPoint.y = bounds.top;
            this.bottomPoint.x = bounds.right - (this.textSize / 2);
            this.bottomPoint.y = bounds.bottom;
            float startX = this.topPoint.x;
            this.arcStartX = (int) (((float) 200) + startX);
            this.baseX = (int) startX;
            // scaleRange comes to about 100, the shift at which a label's scale reaches 1.3.
            this.scaleRange = Math.abs(this.baseX - (int) (100.0f + startX));
            float centerX = this.arcStartX;
            float centerY = bounds.centerY();
            this.arcCenter.x = centerX;
            this.arcCenter.y = centerY;
            // arcBounds is the circle's bounding square, used by arcTo in updatePath.
            this.arcBounds.left = (centerX - ((float) 200)) - 0.0f;
            this.arcBounds.top = (centerY - ((float) 200)) - 0.0f;
            this.arcBounds.right = (centerX + ((float) 200)) - 0.0f;
            this.arcBounds.bottom = (centerY + ((float) 200)) - 0.0f;
            updateLayout();
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = getGestureDetector().onTouchEvent(event);
        int action = event.getAction();
        if (action != 0) {
            if (action == 2 && Math.abs(event.getY() - this.touchDownY) > Math.abs(event.getX() - this.touchDownX)) {
                return true;
            }
        } else {
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return handled;
    }

    public final void setAdapter(ScrollerAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // An equal adapter skips relayout. A different one resets itemCount, so updateLayout
        // rebuilds labels and totalSize even when the new item count is the same.
        if (adapter.equals(this.adapter)) {
            return;
        }
        this.adapter = adapter;
        this.itemCount = -1;
        updateLayout();
    }

    /**
     * A null listener makes notifyPositionAtY and scrollToItem return at once.
     */
    public final void setListGestureListener(ListGestureListener listener) {
        this.gestureListener = listener;
    }
}
