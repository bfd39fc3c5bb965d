package scroller;

/** A section of the list: its label, the position of its first item and how many items it has. */
public final class ScrollerSection {
    public final String label;
    public final int position;
    public int size;

    public ScrollerSection(String label, int position, int size) {
        this.label = label;
        this.position = position;
        this.size = size;
    }
}
