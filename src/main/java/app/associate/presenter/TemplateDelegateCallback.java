/*
 * Closes the host of a FragmentTemplateDelegate based on a string response. The host is finished
 * when the JSON field dataObj equals "1", when parsing throws, or on any request error. A reply
 * without dataObj, or with any other value in it, leaves the host open.
 */
package app.associate.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.associate.controller.FragmentTemplateDelegate;

import app.net.callback.StringCallback;

public class TemplateDelegateCallback implements StringCallback {

  public final FragmentTemplateDelegate delegate;

  public TemplateDelegateCallback(FragmentTemplateDelegate delegate) {
    this.delegate = delegate;
  }

  @Override public void onSuccess(String response) {
    try {
      // A body that is not a JSON object makes parseObject throw, and the catch treats that the
      // same as a request error.
      JSONObject responseObject = JSON.parseObject(response);
      if (responseObject.containsKey("dataObj")) {
        String status = responseObject.getString("dataObj");
        // TextUtils.equals compares safely with null, so a dataObj that is present but null simply
        // does not match.
        if (TextUtils.equals("1", status)) {
          FragmentTemplateDelegate.finishHost(delegate);
        }
      }
    } catch (Exception e) {
      FragmentTemplateDelegate.finishHost(delegate);
      e.printStackTrace();
    }
  }

  @Override public void onError(String message, int code) {
    FragmentTemplateDelegate.finishHost(delegate);
  }
}
