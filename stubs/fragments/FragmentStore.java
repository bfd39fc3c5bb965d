// Stand-in for androidx FragmentStore: the active fragments by their who.
package fragments;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findByWho(String who) {
        return active.get(who);
    }
}
