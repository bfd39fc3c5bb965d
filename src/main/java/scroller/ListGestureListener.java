package scroller;

/** Told about touches on the index strip; ListScrollerHost is the one kind. */
public interface ListGestureListener {
}
