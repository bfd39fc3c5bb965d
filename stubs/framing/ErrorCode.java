// Stand-in for okhttp's ErrorCode: HTTP/2 error codes.
package framing;

public enum ErrorCode {
    INTERNAL_ERROR
}
