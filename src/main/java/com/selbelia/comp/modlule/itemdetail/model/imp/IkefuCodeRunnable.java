/*
 * Holds a customer-service failure's message and code. When run on the main handler, it forwards
 * both to the wrapped listener, if there is one.
 */
package com.selbelia.comp.modlule.itemdetail.model.imp;

public class IkefuCodeRunnable implements Runnable {

  public final IkefuCallback callback;
  public final String message;
  public final int code;

  public IkefuCodeRunnable(IkefuCallback callback, String message, int code) {
    this.callback = callback;
    this.message = message;
    this.code = code;
  }

  @Override
  public void run() {
    if (callback.listener != null) {
      callback.listener.onFailureWithCode(message, code);
    }
  }
}
