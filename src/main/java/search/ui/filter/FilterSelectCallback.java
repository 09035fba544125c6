/*
 * Declares no methods; FilterItemAdapter casts it to FilterDialog.FilterSelector before use.
 */
package search.ui.filter;

public interface FilterSelectCallback {
}
