// Stand-in for gRPC's Metadata: the headers or trailers of a call.
package grpc;

public final class Headers {
}
