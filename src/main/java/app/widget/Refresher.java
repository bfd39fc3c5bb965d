package app.widget;

/** Something refreshed in numbered steps; RefreshTask runs the step after a given one. */
public interface Refresher {
    void refresh(int index);
}
