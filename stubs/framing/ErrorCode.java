// Stand-in for okhttp's ErrorCode: HTTP/2 error codes.
package framing;

public enum ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR
}
