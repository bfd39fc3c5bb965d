// Stand-in for the ads SDK's ad load listener.
package async;

public interface LoadListener {
    void a(adview.LoadRequest request);
}
