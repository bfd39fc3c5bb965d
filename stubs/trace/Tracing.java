// Stand-in for gRPC's tracing facade (PerfMark), a no-op here.
package trace;

public final class Tracing {
    public static final Object impl = new Tracing();

    public static void startTask() {
    }
}
