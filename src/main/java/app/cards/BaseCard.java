package app.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import app.info.CardInfo;

/** A card on the start screen: its Context, the root view that createView made, and its loading state. */
public abstract class BaseCard {
    public final Context context;
    public final Context mContext;
    public View root;
    public boolean loading;
    public boolean animating;

    public BaseCard(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public abstract View createView(ViewGroup parent);

    /** Makes the card's view once, through createView, and keeps it as rootView(). */
    public View obtainView(ViewGroup parent) {
        if (this.root == null) {
            this.root = createView(parent);
        }
        return this.root;
    }

    public View rootView() {
        return this.root;
    }

    public void setAccentColor(int color) {
        this.root.getBackground().mutate().setTint(color);
    }

    public void startLoading() {
        this.loading = true;
    }

    public void bindInfo(CardInfo info) {
        info.reset();
    }

    public void stopAnimation() {
        this.animating = false;
    }

    public void release() {
        stopAnimation();
        this.root = null;
    }
}
