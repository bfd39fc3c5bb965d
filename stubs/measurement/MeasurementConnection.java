// Stands in for the measurement SDK's connection to its service; only held here.
package measurement;

public class MeasurementConnection {
}
