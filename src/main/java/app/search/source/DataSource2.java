/*
 * Empty interface implemented by SearchRepository; it declares no methods.
 */
package app.search.source;

public interface DataSource2 {
}
