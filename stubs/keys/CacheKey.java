// Stand-in for the bundled image library's cache key: implementations are equal by value.
package keys;

public interface CacheKey {
}
