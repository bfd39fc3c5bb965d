// Stands in for the measurement SDK's table of internal and public event names, and its name formatter.
package analytics;

public class EventNames {
    public static String[] sourceNames = {"_s", "_e", "_f", "_vs", "_cmp"};
    public static String[] targetNames = {"session_start", "user_engagement", "first_open", "screen_view", "campaign_details"};

    public static String translate(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }

    public String formatEventName(String name) {
        String translated = translate(name, sourceNames, targetNames);
        return translated == null ? name : translated + "(" + name + ")";
    }

    public String formatParamName(String name) {
        return name;
    }
}
