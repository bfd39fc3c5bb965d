// Stand-in for the bundled image library's request options: the signature a load is cached under.
package options;

import keys.CacheKey;

public class LoadOptions {
    public CacheKey signature;

    public LoadOptions withSignature(CacheKey signature) {
        this.signature = signature;
        return this;
    }
}
