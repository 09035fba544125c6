/*
 * Generic callback type with no methods, taken by bridge methods as their result callback.
 */
package app.web.bridge;

public interface ResultCallback2<T> {
}
