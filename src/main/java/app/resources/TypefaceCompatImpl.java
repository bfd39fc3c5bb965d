/*
 * Both paths first choose the entry closest to the requested style with findBestMatch and return
 * null when there is none. A resource font family then loads that entry by resource id and file
 * name. Provider files are opened through the content resolver and decoded from the stream.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import fontprovider.FontFile;
import fontresources.FontInfo;
import java.io.IOException;
import java.io.InputStream;

/** Loads the best-matching font of a font provider's files or of an XML font family. */
public class TypefaceCompatImpl extends TypefaceCompatBase {
    @Override
    public Typeface createFromFontInfo(Context context, FontInfo fontInfo, Resources resources, int style) {
        FontFile entry = findBestMatch(fontInfo.entries, style);
        if (entry == null) {
            return null;
        }
        return createFromResources(context, resources, entry.resourceId, entry.fileName, style);
    }

    @Override
    public Typeface createFromFontFamilyFiles(Context context, FontFile[] fontFiles, int style) {
        FontFile file = findBestMatch(fontFiles, style);
        if (file == null) {
            return null;
        }
        // An IOException from opening or closing the stream gives null, just as a missing match
        // does.
        try (InputStream in = context.getContentResolver().openInputStream(file.uri)) {
            return createFromInputStream(context, in);
        } catch (IOException e) {
            return null;
        }
    }
}
