// Stands in for the measurement SDK's conditional user property.
package analytics;

public class ConditionalProperty {
    public final UserProperty property;

    public ConditionalProperty(UserProperty property) {
        this.property = property;
    }
}
