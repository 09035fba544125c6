/*
 * Declares no methods; FilterDialog keeps it only so confirm can reach FilterDialogCallback's
 * owner.
 */
package search.ui.filter;

public interface FilterListener {
}
