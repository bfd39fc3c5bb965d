// Stand-in for androidx InputContentInfoCompat: only its API 25 impl, which wraps the platform InputContentInfo, is used here.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public static final class InputContentInfoCompatApi25Impl {
        public final InputContentInfo info;

        public InputContentInfoCompatApi25Impl(Uri linkUri, ClipDescription description, Uri contentUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }
    }
}
