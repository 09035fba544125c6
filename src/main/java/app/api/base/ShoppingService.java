/*
 * Service type extending BaseService; LocationService and ScanCodeService both extend it.
 */
package app.api.base;

public interface ShoppingService extends BaseService {
}
