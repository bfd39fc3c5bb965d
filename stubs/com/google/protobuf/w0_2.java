// Stand-in for the bundled protobuf Timestamp: A() seconds, z() nanos.
package com.google.protobuf;

public class w0_2 {
    public final long seconds;
    public final int nanos;

    public w0_2(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public long A() {
        return seconds;
    }

    public int z() {
        return nanos;
    }
}
