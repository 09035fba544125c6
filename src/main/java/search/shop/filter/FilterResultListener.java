/*
 * Callback through which the filter dialogs return their chosen params.
 */
package search.shop.filter;

import java.util.HashMap;

public interface FilterResultListener {
    void onFilterApplied(HashMap<String, Object> params);
}
