package theme;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** A theme from the theme list: its id, preview, configs, update time, minimum app version and package. */
public class ThemeInfo {
    /** Reads updatedAt as "yyyy-MM-dd HH:mm:ss" UTC; "0", the value for a missing date, is the epoch. */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US) {
        @Override
        public Date parse(String text, ParsePosition pos) {
            if (text.substring(pos.getIndex()).equals("0")) {
                pos.setIndex(text.length());
                return new Date(0L);
            }
            return super.parse(text, pos);
        }
    };

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public int id;
    public String preview;
    public String configs;
    public long updatedAt;
    public int minVersion;
    public String packageName;

    public ThemeInfo(int id, String preview, String configs, long updatedAt, int minVersion) {
        this.id = id;
        this.preview = preview;
        this.configs = configs;
        this.updatedAt = updatedAt;
        this.minVersion = minVersion;
    }
}
