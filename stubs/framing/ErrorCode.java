// Stand-in for okhttp's ErrorCode: HTTP/2 error codes.
package framing;

public enum ErrorCode {
    NO_ERROR(0), INTERNAL_ERROR(2);

    public final int httpCode;

    ErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
