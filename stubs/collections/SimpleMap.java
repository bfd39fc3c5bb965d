// Stands in for the bundled simple array map.
package collections;

import java.util.HashMap;

public class SimpleMap extends HashMap<Object, Object> {
}
