/*
 * Empty interface with no methods, implemented by the singleton class-tree repository.
 */
package device.api;

public interface DeviceTreeApi {
}
