// Stand-in for gRPC's Status: an immutable code with an optional description.
package grpc;

public final class CallStatus {
    public static final CallStatus INTERNAL = new CallStatus("INTERNAL", null);

    public final String code;
    public final String description;

    public CallStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(this.code, description);
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + "}";
    }
}
