package binding;

import androidx.recyclerview.widget.RecyclerView;

/** The app list's view: the list of apps. */
public final class ListBinding {
    public final RecyclerView recyclerView;

    public ListBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
