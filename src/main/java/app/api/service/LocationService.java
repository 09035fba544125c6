/*
 * Shopping service contract for location, registered with the router by LocationServiceImpl.
 */
package app.api.service;

import app.api.base.ShoppingService;

public interface LocationService extends ShoppingService {
}
