/*
 * Holds the widget_group views passed to its constructor, one field each. MainActivity reads the
 * four corner FrameLayouts through the container's mBinding and attaches a long-press width dialog
 * to each, matching them to the JSON keys top_left, top_right, bottom_left and bottom_right.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.bi;

/** The views of layout widget_group; progressBar holds the stripe bar (b) and its text (c). */
public final class WidgetGroupBinding {
    public final FrameLayout bottomLeft;
    public final FrameLayout bottomRight;
    public final ImageView ivBg;
    public final bi progressBar;
    public final RelativeLayout root;
    public final FrameLayout topLeft;
    public final FrameLayout topRight;

    public WidgetGroupBinding(FrameLayout bottomLeft, FrameLayout bottomRight, ImageView ivBg, bi progressBar,
            RelativeLayout root, FrameLayout topLeft, FrameLayout topRight) {
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.ivBg = ivBg;
        this.progressBar = progressBar;
        this.root = root;
        this.topLeft = topLeft;
        this.topRight = topRight;
    }
}
