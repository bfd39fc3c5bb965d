// Stand-in for an R8 lambda group of the bundled androidx font code: reads a font file's weight and italic flag.
package matching;

import fontprovider.FontFile;

public class FontWeightMatcher {
    public final int kind;

    public FontWeightMatcher(int kind) {
        this.kind = kind;
    }

    public int getWeight(FontFile file) {
        return file.weight;
    }

    public boolean isItalic(FontFile file) {
        return file.italic;
    }
}
