// Stand-in for the ads SDK's request dispatcher: hands each request to its callback (plain, no network).
package dispatch;

public final class Dispatcher {
    public void dispatchRequest(requests.RequestBuilder builder, callbacks.ResultCallback callback) {
        callback.a(new queries.QueryRequest(builder));
    }

    public void dispatchLoad(adview.LoadRequest request, async.LoadListener listener) {
        listener.a(request);
    }
}
