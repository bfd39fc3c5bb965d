// Stand-in for io.grpc.StatusException: a checked exception carrying a status.
package io.grpc;

public class StatusException extends Exception {
    public final grpc.CallStatus a;

    public StatusException(grpc.CallStatus status) {
        super(status.toString());
        this.a = status;
    }
}
