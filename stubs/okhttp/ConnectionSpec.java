// Stand-in for okhttp's ConnectionSpec: the socket keeps its own TLS versions and cipher suites.
package okhttp;

public final class ConnectionSpec {
}
