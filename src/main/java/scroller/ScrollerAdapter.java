package scroller;

/** The index strip's sections: how many, each one's share of the strip's height, and its label. */
public interface ScrollerAdapter {
    int getItemCount();

    int getItemSize(int index);

    String getItemLabel(int index);
}
