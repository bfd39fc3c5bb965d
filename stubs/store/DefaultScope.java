// Stand-in for the bundled DataStore's default "produce migrations" argument.
package store;

public final class DefaultScope {
    public static final DefaultScope INSTANCE = new DefaultScope();
}
