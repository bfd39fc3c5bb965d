// Stands in for the measurement SDK's consent types; their order is the order of the consent string.
package measurement;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
