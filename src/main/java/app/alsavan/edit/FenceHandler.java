/*
 * Keeps a reference to the presenter and declares no methods of its own.
 */
package app.alsavan.edit;

import renlevo.core.FenceStatusCallback;

public class FenceHandler implements FenceStatusCallback {
    public final FencePresenter presenter ;

    public FenceHandler(FencePresenter fencePresenter) {
        presenter=fencePresenter ;
	}
}
