// Stand-in for the ads SDK's AdRequest: wraps the internal request data built from a builder.
package queries;

public final class QueryRequest {
    public final adclient.RequestData request;

    public QueryRequest(requests.RequestBuilder builder) {
        this.request = new adclient.RequestData(builder.format, builder.extras);
    }
}
