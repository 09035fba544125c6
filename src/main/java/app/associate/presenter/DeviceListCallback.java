/*
 * Routes one device-list response to its DeviceListPresenter. Successful text goes to
 * parseDeviceList with the pageType given at construction, and errors go to handleError with their
 * code.
 */
package app.associate.presenter;

import app.net.callback.StringCallback;

public class DeviceListCallback implements StringCallback {
  public final DeviceListPresenter owner;
  public final int pageType;
  public final boolean isRefresh;


  @Override public void onError(String message, int code) {
    owner.handleError(code);
  }

  @Override public void onSuccess(String response) {
    owner.parseDeviceList(response, pageType);
  }

  public DeviceListCallback(DeviceListPresenter owner, int pageType, boolean isRefresh) {
    this.owner = owner;
    this.pageType = pageType;
    this.isRefresh = isRefresh;
  }
}
