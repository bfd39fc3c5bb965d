// Stand-in for the component library's built pair of parts.
package model;

public final class ComponentPair {
    public final parts.PartHolder part;
    public final compat.CompatHolder holder;

    public ComponentPair(parts.PartHolder part, compat.CompatHolder holder) {
        this.part = part;
        this.holder = holder;
    }
}
