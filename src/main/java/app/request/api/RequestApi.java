/*
 * Marker interface with no methods; RequestHolder keeps a RequestApiImpl through this type.
 */
package app.request.api;

public interface RequestApi {

}
