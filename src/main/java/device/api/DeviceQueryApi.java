/*
 * Empty interface with no methods, implemented by the device query repository.
 */
package device.api;

public interface DeviceQueryApi {
}
