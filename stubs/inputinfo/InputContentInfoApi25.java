// Stand-in for androidx InputContentInfoCompat's API 25 impl: wraps the platform InputContentInfo.
package inputinfo;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoApi25 {
    public final InputContentInfo info;

    public InputContentInfoApi25(Uri linkUri, ClipDescription description, Uri contentUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
