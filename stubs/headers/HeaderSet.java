// Stand-in for a bundled header set: three header maps over a base value.
package headers;

import java.util.LinkedHashMap;

public class HeaderSet {
    public LinkedHashMap first;
    public LinkedHashMap second;
    public LinkedHashMap third;
    public Object base;
}
