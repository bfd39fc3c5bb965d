// Stand-in for androidx FragmentManager: pending permission launches and the fragment store.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class O_2 {
    public final ArrayDeque<K_2> F = new ArrayDeque<>();
    public final fragments.FragmentStore c = new fragments.FragmentStore();
}
