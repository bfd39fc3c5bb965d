// Stand-in for gRPC's MethodDescriptor: the method's full name, "service/method".
package stream;

public final class MethodDescriptor {
    public final String fullName;

    public MethodDescriptor(String fullName) {
        this.fullName = fullName;
    }
}
