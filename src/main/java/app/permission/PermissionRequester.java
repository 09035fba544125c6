/*
 * Marker type with no methods; PermissionConstants stores a PermissionRequester2 under it.
 */
package app.permission;

public interface PermissionRequester {
}
