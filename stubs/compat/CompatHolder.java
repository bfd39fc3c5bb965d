// Stand-in for a bundled multi-kind compat holder (kind 7: InputContentInfo's values below API 25).
package compat;

public class CompatHolder {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;

    public CompatHolder(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
