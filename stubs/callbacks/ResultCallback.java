// Stand-in for the ads SDK's request result callback.
package callbacks;

public interface ResultCallback {
    void a(queries.QueryRequest request);
}
