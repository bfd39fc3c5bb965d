// Stand-in for the bundled Firestore resource path.
package model;

import java.util.List;

public class PathSegments {
    public final List<String> segments;

    public PathSegments(List<String> segments) {
        this.segments = segments;
    }

    public String getSegment(int index) {
        return segments.get(index);
    }
}
