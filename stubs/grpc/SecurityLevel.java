// Stand-in for gRPC's SecurityLevel.
package grpc;

public enum SecurityLevel {
    NONE, PRIVACY_AND_INTEGRITY
}
