// Stand-in for the bundled multidex zip helper: only its central-directory record is used here.
package androidx.multidex;

public final class ZipUtil {
    public static class CentralDirectory {
        public long size;
        public long offset;
    }
}
