/*
 * Tied to one LoadingCard and one row view, it reacts only to the end of the animation it is
 * attached to. It then asks the card to animate that row's progress line.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import app.cards.LoadingCard;

/** When a CPU row has scaled in, starts its progress line. */
public class ChildEndListener extends AnimatorListenerAdapter {
    public final LoadingCard card;
    public final ViewGroup child;

    public ChildEndListener(LoadingCard card, ViewGroup child, int tag) {
        this.card = card;
        this.child = child;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.card.animateProgressLine(this.child);
    }
}
