// Stand-in for the bundled multidex zip helper's central-directory record.
package zip;

public class ZipEndRecord {
    public long size;
    public long offset;
}
