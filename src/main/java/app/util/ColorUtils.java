package app.util;

/** Colour helpers. */
public class ColorUtils {
    /** The colour with its alpha replaced, e.g. withAlpha(0xFF00FF00, 0x88) is 0x8800FF00. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0xFFFFFF) | (alpha << 24);
    }
}
