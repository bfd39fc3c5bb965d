// Stands in for the measurement SDK's consent status: where a consent came from, one code character each.
package measurement;

public enum ConsentStatus {
    UNSET('-'),
    INITIALIZATION('0'),
    MANIFEST('1'),
    TCF('2'),
    API('3');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
