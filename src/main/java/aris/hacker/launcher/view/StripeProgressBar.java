/*
 * Draws slanted parallelograms across the full width in one colour. While the view is shown, each
 * draw moves offset 2 px right and asks for the next animation frame, so the stripes keep moving
 * until the view is no longer shown.
 */
package aris.hacker.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** An indeterminate bar: slanted stripes in one colour that move along while the bar is shown. */
public class StripeProgressBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path stripe = new Path();
    public float offset;

    public StripeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Before layout the height is 0; returning here also keeps the modulo below from dividing
        // by zero.
        if (height <= 0) {
            return;
        }
        // Each stripe is a parallelogram one height wide, repeated every two heights.
        for (float x = this.offset - 2 * height; x < getWidth(); x += 2 * height) {
            this.stripe.reset();
            this.stripe.moveTo(x, height);
            this.stripe.lineTo(x + height, 0);
            this.stripe.lineTo(x + 2 * height, 0);
            this.stripe.lineTo(x + height, height);
            this.stripe.close();
            canvas.drawPath(this.stripe, this.paint);
        }
        if (isShown()) {
            // Offset wraps at one period, e.g. height 10 and offset 18 give 20 % 20 = 0, which
            // looks the same as a 20 px shift.
            this.offset = (this.offset + 2) % (2 * height);
            postInvalidateOnAnimation();
        }
    }
}
