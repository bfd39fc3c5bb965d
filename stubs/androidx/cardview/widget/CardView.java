// Stand-in for androidx CardView.
package androidx.cardview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike androidx CardView, draws no rounded background or shadow.
 */
public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }
}
