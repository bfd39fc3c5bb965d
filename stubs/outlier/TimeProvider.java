// Stand-in for gRPC's TimeProvider: the clock of outlier detection.
package outlier;

public interface TimeProvider {
    long nanoTime();
}
