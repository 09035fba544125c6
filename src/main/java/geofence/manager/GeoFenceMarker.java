package geofence.manager;

/**
 * Declares no methods; implementing it adds no behaviour to a class.
 */
public interface GeoFenceMarker {
}
