/*
 * Wraps a caller's callback so both network outcomes are posted to the main thread through the
 * shared main handler, using ErrorTask for errors and SuccessTask for results.
 */
package app.pagedata;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.net.callback.StringCallback;

public class PageDataCallback implements StringCallback {
  /**
   * May be null; the posted tasks check for null before calling it.
   */
  public final StringCallback callback;

  public PageDataCallback(PageDataLoader loader, StringCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onError(String result, int errorCode) {
    MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new ErrorTask(this, result, errorCode));
  }

  @Override
  public void onSuccess(String result) {
    MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new SuccessTask(this, result));
  }

}
