// Stand-in for gRPC's SecurityLevel.
package grpc;

public enum SecurityLevel {
    NONE, INTEGRITY, PRIVACY_AND_INTEGRITY
}
