package preview;

import org.json.JSONObject;

/** A theme's preview: its id, preview image and configs (null when absent). */
public class ThemePreview {
    public int id;
    public String preview;
    public JSONObject configs;

    public ThemePreview(int id, String preview, JSONObject configs) {
        this.id = id;
        this.preview = preview;
        this.configs = configs;
    }
}
