package app.progress;

import android.view.ViewGroup;
import app.cards.LoadingCard;
import aris.hacker.launcher.view.progress.LineProgressView;

/** When a row's line has reached its value, marks the card as done, so the next startLoading runs the lines again. */
public class ProgressEndListener implements LineProgressView.EndListener {
    public final LoadingCard card;

    public ProgressEndListener(LoadingCard card, int tag, ViewGroup row) {
        this.card = card;
    }

    @Override
    public void onEnd() {
        this.card.animating = true;
    }
}
