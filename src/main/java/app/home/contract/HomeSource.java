/*
 * Empty marker interface for home data sources, implemented by HomeRepository.
 */
package app.home.contract;

public interface HomeSource {
}
