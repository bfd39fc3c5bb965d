// Stand-in for gRPC's merged abstract types: call listener, subchannel picker and channel logger.
package grpc;

import android.util.Log;

import java.text.MessageFormat;

public abstract class ChannelCore {
    /** Listener: the response headers arrived. */
    public void onUpdate(ChannelCore call, io.grpc.Metadata headers) {
    }

    /** Listener: the call closed with this status and trailers. */
    public void onClose(io.grpc.Status status, io.grpc.Metadata trailers) {
    }

    /** Logger: level is 1 DEBUG, 2 INFO, 3 WARNING, 4 ERROR; the message is a MessageFormat pattern. */
    public void log(int level, String format, Object... args) {
        int priority = level <= 1 ? Log.DEBUG : level == 2 ? Log.INFO : level == 3 ? Log.WARN : Log.ERROR;
        Log.println(priority, "grpc", args.length == 0 ? format : MessageFormat.format(format, args));
    }
}
