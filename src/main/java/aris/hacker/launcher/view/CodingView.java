package aris.hacker.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Types its code text on, a few characters a tick, while running; starts over at the end. */
public class CodingView extends TextView {
    public boolean running;
    public int speed = 1;
    public int position;
    public String code;
    public final Runnable typing = new Runnable() {
        @Override
        public void run() {
            CodingView view = CodingView.this;
            if (!view.running) {
                return;
            }
            view.position += view.speed;
            if (view.position > view.code.length()) {
                view.position = 0;
            }
            // Scrolled so the last typed line shows at the bottom, as the code is typed on.
            view.setText(view.code.substring(0, view.position));
            int over = view.getLayout() == null ? 0
                    : view.getLayout().getHeight() - (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
            view.scrollTo(0, Math.max(0, over));
            view.postDelayed(this, 50);
        }
    };

    public CodingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCode(int speed, String code) {
        this.speed = speed;
        this.code = code;
        this.position = 0;
        setText("");
    }

    public void start() {
        this.running = true;
        removeCallbacks(this.typing);
        postDelayed(this.typing, 50);
    }
}
