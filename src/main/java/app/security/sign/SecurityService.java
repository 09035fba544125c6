/*
 * Empty type implemented by SecurityManager and returned by its getInstance.
 */
package app.security.sign;

public interface SecurityService {
}
