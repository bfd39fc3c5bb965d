// Stand-in for the ads SDK's service registry singleton.
package services;

public final class Registry {
    public static final Registry instance = new Registry();

    public final WebViews webViews = new WebViews();
}
