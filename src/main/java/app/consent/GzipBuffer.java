package app.consent;

import java.util.zip.CRC32;

/**
 * The gzip inflater's input: bytes already buffered in data[position..limit), then the source.
 * The CRC and bytesConsumed cover the header bytes that TaggedHolder reads from it.
 */
public final class GzipBuffer {
    public byte[] data = new byte[512];
    public int position;
    public int limit;
    public final CRC32 crc = new CRC32();
    public int bytesConsumed;
    public final grpc.CompositeReadableBuffer source = new grpc.CompositeReadableBuffer();
}
