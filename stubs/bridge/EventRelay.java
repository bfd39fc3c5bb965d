// Stand-in for the ads SDK's relay of WebView app events to the ad's listener.
package bridge;

public final class EventRelay {
    public com.google.android.gms.internal.ads.s8 listener;
}
