// Stand-in for androidx FontProvider's ContentQueryWrapper: queries a font provider client.
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
