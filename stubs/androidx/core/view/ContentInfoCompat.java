// Stand-in for androidx ContentInfoCompat: only its Compat view of a wrapped ContentInfo is used here.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    /** The parts of a wrapped ContentInfo. */
    public interface Compat {
        ClipData getClip();

        int getFlags();

        int getSource();

        ContentInfo getWrapped();
    }
}
