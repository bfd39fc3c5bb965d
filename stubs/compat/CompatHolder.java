// Stand-in for a bundled multi-kind compat holder (kind 7: InputContentInfo's values below API 25); only held here.
package compat;

public class CompatHolder {
    public CompatHolder(Object a, Object b, Object c, int kind) {
    }
}
