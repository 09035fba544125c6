/*
 * Runnable that delivers an error to the callback wrapped by a PageDataCallback. Posting it to the
 * main handler makes onError run on the main thread, and a null callback is skipped.
 */
package app.pagedata;

import app.net.callback.StringCallback;

public class ErrorTask implements Runnable {
  public final PageDataCallback outer;
  public final String message;
  public final int code;

  public ErrorTask(PageDataCallback outer, String message, int code) {
    this.outer = outer;
    this.message = message;
    this.code = code;
  }

  @Override
  public void run() {
    StringCallback callback = outer.callback;
    if (callback != null)
      callback.onError(message, code);
  }
}
