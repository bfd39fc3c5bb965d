// Stand-in for the component library's part type.
package parts;

public class PartHolder {
}
