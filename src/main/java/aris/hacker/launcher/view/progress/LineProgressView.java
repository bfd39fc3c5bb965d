/*
 * Draws a faint full-width track and, over it, a thick bar to current percent of the width.
 * setProgress sets the target and posts step, which moves current one unit per 16 ms until it
 * matches. The text listener is told every step, and the end listener once the target is reached.
 * For example, current 40 and setProgress(43) run steps 41, 42 and 43, then onEnd.
 */
package aris.hacker.launcher.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal line whose filled part moves one step a frame toward progress (0..100). */
public class LineProgressView extends View {
    public interface TextListener {
        void onProgress(int value);
    }

    public interface EndListener {
        void onEnd();
    }

    /**
     * current is what onDraw shows and progress is the target; neither is clamped, and onDraw
     * treats current as a percent.
     */
    public int current;
    private int progress;
    private int color = Color.WHITE;
    private TextListener textListener;
    private EndListener endListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            LineProgressView view = LineProgressView.this;
            // When already equal, the run still reports current to the text listener and fires the
            // end listener.
            if (view.current != view.progress) {
                view.current += view.current < view.progress ? 1 : -1;
            }
            if (view.textListener != null) {
                view.textListener.onProgress(view.current);
            }
            view.invalidate();
            if (view.current != view.progress) {
                // 16 ms is about one frame at 60 Hz, so one unit moves per frame.
                view.postDelayed(this, 16);
            } else if (view.endListener != null) {
                view.endListener.onEnd();
            }
        }
    };

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Removing the pending step keeps only one chain running, so repeated calls do not speed
        // up the movement.
        removeCallbacks(this.step);
        post(this.step);
    }

    public TextListener getTextListener() {
        return this.textListener;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public EndListener getEndListener() {
        return this.endListener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        this.paint.setColor(this.color);
        // Alpha is set after setColor, which replaces the paint's alpha with the colour's own.
        this.paint.setAlpha(0x44);
        this.paint.setStrokeWidth(2);
        canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + w, y, this.paint);
        this.paint.setAlpha(0xFF);
        // The filled part's stroke is half the view's height; at width 200 and current 25 it ends
        // 50 px from the left padding.
        this.paint.setStrokeWidth(getHeight() / 2f);
        canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + w * this.current / 100f, y, this.paint);
    }
}
