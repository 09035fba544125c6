/*
 * Callbacks for a collection result, a successful collect, and a successful cancel.
 */
package com.selbelia.comp.modlule.itemdetail.model;

public interface IICollectionAction {

    void result(String dataObj);

    void onCollectSuccess(String dataObj);

    void onCancelSuccess();
}
