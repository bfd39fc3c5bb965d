// Stands in for the crash reporter's session report.
package crash;

public class SessionReport {
    public final String sessionId;

    public SessionReport(String sessionId) {
        this.sessionId = sessionId;
    }
}
