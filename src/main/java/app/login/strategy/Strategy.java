/*
 * Generic marker interface with no members, implemented raw by the login strategies.
 */
package app.login.strategy;

public interface Strategy<T> {
}
