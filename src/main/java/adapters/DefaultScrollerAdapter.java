package adapters;

import scroller.ScrollerAdapter;

/** The strip's adapter until one is set: no sections. */
public final class DefaultScrollerAdapter implements ScrollerAdapter {
    public DefaultScrollerAdapter(int kind) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemSize(int index) {
        return 0;
    }

    @Override
    public String getItemLabel(int index) {
        return "";
    }
}
