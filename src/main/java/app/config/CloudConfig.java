/*
 * Reads application configuration values through a lazily created ConfigStore and works out a
 * service region from them. ensureInitialized builds the store and its TaggedHolder under a lock
 * and then calls updateRegion. getRoute and getValue both trigger that initialization when the
 * store is still null. getValue turns a key into a path and tries the cache map, then a registered
 * ConfigProvider, then the store. It decrypts store values written in the bracketed hex form,
 * using the key held by the TaggedHolder.
 */
package app.config;

import app.consent.TaggedHolder;

import configstore.ConfigStore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import base.ConfigBase;

import crypto.AesCipher;

import providers.ConfigProvider;

import routing.Region;
import routing.RegionTable;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

public final class CloudConfig extends ConfigBase {
    public final String appId;
    public final Context context;
    public final Object lock = new Object();
    /**
     * Stays UNKNOWN until updateRegion finds a recognized region, so resolution is retried on
     * later calls.
     */
    public Region route = Region.UNKNOWN;
    /**
     * Consulted first by getValue, keyed by the normalized path; a hit skips providers, the store
     * and decryption.
     */
    public final HashMap cache = new HashMap();
    public volatile ConfigStore configReader = null;
    /**
     * Wraps the same ConfigStore; its payload is the AES key used by getValue, and a null payload
     * makes encrypted values read as null.
     */
    public volatile TaggedHolder cipher = null;

    public CloudConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Double-checked locking. Because configReader is volatile and set after the cipher, a thread
     * that sees it non-null skips the lock and finds the cipher set. The region is resolved inside
     * the lock on every entry, even when another thread created the reader first.
     */
    public final void ensureInitialized() {
        if (this.configReader == null) {
            synchronized (this.lock) {
                if (this.configReader == null) {
                    ConfigStore configReader = new ConfigStore(this.context, this.appId);
                    this.cipher = new TaggedHolder(configReader);
                    this.configReader = configReader;
                }
                updateRegion();
            }
        }
    }

    /**
     * Returns null both for keys with no registered provider and for keys registered with a null
     * provider; otherwise the provider computes the value from this config.
     */
    public final String getCachedValue(String key) {
        HashMap map = RegionTable.providers;
        if (!map.containsKey(key)) {
            return null;
        }
        ConfigProvider provider = (ConfigProvider) map.get(key);
        return provider != null ? provider.provide(this) : null;
    }

    /**
     * Does nothing once route holds a known region. The explicit /region code wins over the
     * gateway URL: a non-null but unrecognized code, such as "US", gives UNKNOWN without the URL
     * being consulted.
     */
    public final void updateRegion() {
        Region localRoute = this.route;
        if (localRoute == Region.UNKNOWN) {
            if (this.configReader != null) {
                String config = this.configReader.getString("/region", null);
                String gatewayUrl = this.configReader.getString("/agcgw/url", null);
                if (config != null) {
                    switch (config) {
                        case "CN":
                            localRoute = Region.CHINA;
                            break;
                        case "DE":
                            localRoute = Region.GERMANY;
                            break;
                        case "RU":
                            localRoute = Region.RUSSIA;
                            break;
                        case "SG":
                            localRoute = Region.SINGAPORE;
                            break;
                        default:
                            localRoute = Region.UNKNOWN;
                            break;
                    }
                } else if (gatewayUrl != null) {
                    // Example: a gateway URL containing connect-drcn maps to CHINA, and one
                    // containing connect-dre maps to GERMANY; a URL matching none of the four
                    // substrings keeps UNKNOWN.
                    if (!gatewayUrl.contains("connect-drcn")) {
                        if (gatewayUrl.contains("connect-dre")) {
                            localRoute = Region.GERMANY;
                        } else if (gatewayUrl.contains("connect-drru")) {
                            localRoute = Region.RUSSIA;
                        } else if (gatewayUrl.contains("connect-dra")) {
                            localRoute = Region.SINGAPORE;
                        }
                    } else {
                        localRoute = Region.CHINA;
                    }
                }
                // Written even when still UNKNOWN, so the next call reads the store again.
                this.route = localRoute;
                return;
            }
            Log.w("AGConnectServiceConfig", "get route fail , config not ready");
        }
    }

    /**
     * A null route is reset to UNKNOWN first. The store is created only when nothing is resolved
     * yet, so an UNKNOWN route with an existing store is returned as is, without the store being
     * read again.
     */
    public final Region getRoute() {
        if (this.route == null) {
            this.route = Region.UNKNOWN;
        }
        if (this.route == Region.UNKNOWN && this.configReader == null) {
            ensureInitialized();
        }
        Region localRoute = this.route;
        return localRoute != null ? localRoute : Region.UNKNOWN;
    }

    public final String getValue(String key) {
        if (this.configReader == null) {
            ensureInitialized();
        }
        // Strips all leading slashes and then adds one back, so "//a/b" and "a/b" both become
        // "/a/b" and an empty key becomes "/".
        int i = 0;
        if (key.length() > 0) {
            while (i < key.length() && key.charAt(i) == '/') {
                i++;
            }
        }
        String path = "/" + key.substring(i);
        String str = (String) this.cache.get(path);
        // Lookup order is cache, then registered provider, then the store; only a value read from
        // the store is checked for encryption.
        if (str == null && (str = getCachedValue(path)) == null) {
            str = this.configReader.getString(path, null);
            // values of the form [!hex] are stored encrypted
            if (!TextUtils.isEmpty(str) && Pattern.matches("^\\[!([A-Fa-f0-9]*)]", str)) {
                // The whole string must be brackets around hex digits: "[!0a1B]" matches, while
                // "[!0g]" or "x[!00]" do not and are returned unchanged.
                TaggedHolder holder = this.cipher;
                if (holder.payload == null) {
                    Log.e("ExclamationMark", "mKey is null, return default value");
                    return null;
                }
                if (!TextUtils.isEmpty(str) && Pattern.matches("^\\[!([A-Fa-f0-9]*)]", str)) {
                    try {
                        // The hex text from TaggedHolder.getRawString goes through
                        // HexUtils.hexToBytes, which throws IllegalArgumentException on odd length
                        // or bad digits; that error and any decryption failure are logged and end
                        // in null rather than the raw string.
                        return new String(AesCipher.decrypt((SecretKeySpec) holder.payload, HexUtils.hexToBytes(TaggedHolder.getRawString(str))), "UTF-8");
                    } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException unused) {
                        Log.e("ExclamationMark", "UnsupportedEncodingException||GeneralSecurityException||IllegalArgumentException");
                    }
                }
                return null;
            }
        }
        return str;
    }
}
