// Stand-in for the ads SDK's ad load request.
package adview;

public final class LoadRequest {
}
