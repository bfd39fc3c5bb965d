package widgetdata;

import org.json.JSONObject;

/** A slot's entry: {"id", "preview", "configs": {"width", "height", ...}}; configs may be absent. */
public final class MetaWidget {
    public final String id;
    public final String preview;
    public final JSONObject configs;

    public MetaWidget(JSONObject json) {
        this.id = json.optString("id");
        this.preview = json.optString("preview");
        this.configs = json.optJSONObject("configs");
    }

    @Override
    public String toString() {
        return "MetaWidget(id=" + this.id + ", preview=" + this.preview + ", configs=" + this.configs + ")";
    }
}
