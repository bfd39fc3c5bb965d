// Stand-in for the bundled androidx font file: a provider's uri or a resource entry, with its weight and italic flag.
package fontprovider;

import android.net.Uri;

public class FontFile {
    public Uri uri;
    public int resourceId;
    public String fileName;
    public int weight;
    public boolean italic;

    public FontFile(Uri uri, int resourceId, String fileName, int weight, boolean italic) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
    }
}
