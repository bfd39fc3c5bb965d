// Stand-in for the config SDK's store: the app's config file from the assets, read by slash path.
package configstore;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ConfigStore {
    public JSONObject root = new JSONObject();

    public ConfigStore(Context context, String appId) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            this.root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("AGConnectServiceConfig", "config file not read for " + appId, e);
        }
    }

    /** Walks the nested objects along the path; def when a step is missing or the end is no leaf. */
    public String getString(String path, String def) {
        Object node = this.root;
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return def;
            }
            node = ((JSONObject) node).opt(name);
        }
        if (node == null || node == JSONObject.NULL || node instanceof JSONObject) {
            return def;
        }
        return node.toString();
    }
}
