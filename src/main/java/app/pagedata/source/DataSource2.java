/*
 * Marker interface with no methods, implemented by PageDataLoader.
 */
package app.pagedata.source;

public interface DataSource2 {
}
