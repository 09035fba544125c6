/*
 * Closes the device-selection fragment based on the network reply. Errors always close it. A
 * success closes it only when the JSON has a dataObj whose string form is "1". Any parse failure
 * also closes it, so only a well-formed reply with another dataObj keeps the fragment open.
 */
package app.device.select;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.mainbox.fragment.DeviceSelectedFragment;

import app.net.callback.StringCallback;

public class DeviceSelectCallback implements StringCallback {

  public final DeviceSelectedFragment fragment;

  public DeviceSelectCallback(DeviceSelectedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(String result, int errorCode) {
    DeviceSelectedFragment.finishFragment(fragment);
  }

  @Override
  public void onSuccess(String result) {
    try {
      JSONObject jsonObject = JSON.parseObject(result);
      if (jsonObject.containsKey("dataObj") && TextUtils.equals("1", jsonObject.getString("dataObj"))) {
        DeviceSelectedFragment.finishFragment(fragment);
      }
    } catch (Exception e) {
      DeviceSelectedFragment.finishFragment(fragment);
      e.printStackTrace();
    }
  }
}
