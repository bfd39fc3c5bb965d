/*
 * Draws RINGS circles centred on the layout, spaced evenly in phase, each growing from the centre
 * to half the smaller side while fading out. A 3-second linear ValueAnimator that repeats forever
 * writes fraction and invalidates, and onDraw reads it. startRipple first stops any running
 * animator, and stopRipple cancels it and nulls it, after which onDraw draws no rings.
 */
package aris.hacker.launcher.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/** Draws rings that grow from its centre and fade, on a loop, between startRipple and stopRipple. */
public class RipplePulseRelativeLayout extends RelativeLayout {
    public static final int RINGS = 3;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public float fraction;

    public RipplePulseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default; without this the rings would never be drawn.
        setWillNotDraw(false);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        this.paint.setColor(Color.WHITE);
    }

    public void startRipple() {
        // Clearing first keeps a second start from leaving the old animator running alongside the
        // new one.
        stopRipple();
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.setDuration(3000);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(a -> {
            this.fraction = (Float) a.getAnimatedValue();
            invalidate();
        });
        this.animator.start();
    }

    public void stopRipple() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The null animator is what tells onDraw to draw nothing after stopRipple.
        if (this.animator == null) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Each ring is offset by i/RINGS and wrapped: at fraction 0.5 the three rings are at
            // 0.5, 0.833 and 0.167; alpha 255 × (1 − 0.5) gives 127 for the first.
            float f = (this.fraction + i / (float) RINGS) % 1f;
            this.paint.setAlpha((int) (255 * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, this.paint);
        }
    }
}
