/*
 * Posted for a customer-service failure that has only a message. It passes the message to the
 * wrapped listener, and skips the call when that listener is null.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class IkefuMessageRunnable implements Runnable {

  public final IkefuCallback callback;
  public final String message;

  public IkefuMessageRunnable(IkefuCallback callback, String message) {
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void run() {
    if (callback.listener != null) {
      callback.listener.onFailure(message);
    }
  }
}
