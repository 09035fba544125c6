/*
 * Delivers a successful result on the main thread to the callback wrapped by a PageDataCallback;
 * nothing happens when that callback is null.
 */
package app.pagedata;

import app.net.callback.StringCallback;

public class SuccessTask implements Runnable {
  public final PageDataCallback outer;
  public final String result;

  public SuccessTask(PageDataCallback outer, String result) {
    this.outer = outer;
    this.result = result;
  }

  @Override
  public void run() {
    StringCallback callback = outer.callback;
    if (callback != null)
      callback.onSuccess(result);
  }
}
