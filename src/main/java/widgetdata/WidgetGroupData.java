package widgetdata;

import org.json.JSONObject;

/** One widget group: its JSON holds "background" and the slot keys top_left, top_right, bottom_left, bottom_right. */
public final class WidgetGroupData {
    public final JSONObject json;

    public WidgetGroupData(JSONObject json) {
        this.json = json;
    }
}
