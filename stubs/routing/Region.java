// Stand-in for the config SDK's route policy: the service region and its code.
package routing;

public enum Region {
    UNKNOWN(""),
    CHINA("CN"),
    GERMANY("DE"),
    RUSSIA("RU"),
    SINGAPORE("SG");

    public final String code;

    Region(String code) {
        this.code = code;
    }
}
