/*
 * Holds one DataSource2, created as a PageDataLoader from the given Context when the holder is
 * built.
 */
package order.preorder.api;

import android.content.Context;

import app.pagedata.PageDataLoader;
import app.pagedata.source.DataSource2;

public class ApiClientHolder {

    public DataSource2 httpClient;

    public ApiClientHolder(Context context) {
        this.httpClient = new PageDataLoader(context);
    }
}
