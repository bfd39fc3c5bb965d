// Stand-in for gRPC's CompositeReadableBuffer: queued byte arrays read in order.
package grpc;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class CompositeReadableBuffer {
    public final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public int readableBytes;

    public void addBuffer(byte[] bytes) {
        buffers.add(ByteBuffer.wrap(bytes));
        readableBytes += bytes.length;
    }

    public int readUnsignedByte() {
        byte[] one = new byte[1];
        readBytes(one, 0, 1);
        return one[0] & 255;
    }

    public void readBytes(byte[] dst, int off, int len) {
        // Lacks gRPC's readable-length check, which throws IndexOutOfBoundsException; here
        // readableBytes can drop below zero.
        readableBytes -= len;
        while (len > 0) {
            ByteBuffer head = buffers.peek();
            int n = Math.min(len, head.remaining());
            head.get(dst, off, n);
            off += n;
            len -= n;
            if (!head.hasRemaining()) {
                buffers.poll();
            }
        }
    }
}
