// Stand-in for the bundled Firestore resource path parser: splits on '/' and skips empty parts.
package model;

import java.util.ArrayList;
import java.util.List;

public final class PathParser {
    public static PathSegments parse(String path) {
        List<String> segments = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                segments.add(part);
            }
        }
        return new PathSegments(segments);
    }
}
