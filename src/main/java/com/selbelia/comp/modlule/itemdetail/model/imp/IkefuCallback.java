/*
 * Listener for the customer-service request. It posts every failure report to the shared main
 * handler as a runnable, so the caller's listener gets it on that handler's thread.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

public class IkefuCallback implements INetworRequestListener {

  /**
   * Caller's listener; it may be null, and the runnables check for that.
   */
  public final INetworRequestListener listener;

  public IkefuCallback(IkefuImp ikefuImp, INetworRequestListener iNetworRequestListener) {
    this.listener = iNetworRequestListener;
  }

  @Override
  public void onFailureWithCode(String message, int code) {
    HandlerTask.InstanceHolder.instance.mainHandler.post(new IkefuCodeRunnable(this, message, code));
  }

  @Override
  public void onFailure(String message) {
    HandlerTask.InstanceHolder.instance.mainHandler.post(new IkefuMessageRunnable(this, message));
  }
}
