// Stand-in for the bundled Firestore geo point (LatLng).
package geo;

public class GeoPointProto {
    public final double latitude;
    public final double longitude;

    /**
     * Public here; LatLng is built through newBuilder().
     */
    public GeoPointProto(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
