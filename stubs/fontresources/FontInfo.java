// Stand-in for the bundled androidx font-family resource entry (an XML font family): its font files.
package fontresources;

import fontprovider.FontFile;

public class FontInfo {
    public FontFile[] entries;

    public FontInfo(FontFile[] entries) {
        this.entries = entries;
    }
}
