package binding;

import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.ui.list.ListScroller;

/** The app list's views: the list and the index strip beside it. */
public final class ListBinding {
    public final RecyclerView recyclerView;
    public final ListScroller listScroller;

    public ListBinding(RecyclerView recyclerView, ListScroller listScroller) {
        this.recyclerView = recyclerView;
        this.listScroller = listScroller;
    }
}
