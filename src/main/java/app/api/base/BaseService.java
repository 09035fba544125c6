/*
 * Root service type that CheckService, DefaultService, SwitchService and ShoppingService extend.
 */
package app.api.base;

public interface BaseService {
}
