// Stand-in for an R8 lambda group of the bundled androidx font code: reads a font file's weight and italic flag.
package matching;

import fontprovider.FontFile;

public class FontWeightMatcher {
    public FontWeightMatcher(int kind) {
    }

    public int getWeight(FontFile file) {
        return file.weight;
    }

    public boolean isItalic(FontFile file) {
        return file.italic;
    }
}
