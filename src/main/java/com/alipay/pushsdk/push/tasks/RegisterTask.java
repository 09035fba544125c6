/*
 * Sends the registration packet over the push connection when the manager is not yet registered.
 * It builds a version-3 header packet with message id and type 0, then sets its data to
 * DataHelper's JSON request plus the manager's push trigger. It then sets up packet listeners and
 * sends. It returns without sending if building the packet throws or no request object is
 * produced; an already registered manager only gets a log line.
 */
package com.alipay.pushsdk.push.tasks;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.packet.Packet;
import com.alipay.pushsdk.push.packet.PacketHdrVer3;
import com.alipay.pushsdk.util.DataHelper;
import com.alipay.pushsdk.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask
  implements Runnable
{
  public static final String TAG = LogUtil.makeLogTag("RegisterTask");
  public final PushManager pushManager;

  public RegisterTask(PushManager pushManager)
  {
    this.pushManager = pushManager;
  }

  @Override
  public void run()
  {
    LogUtil.d(TAG, "===== RegisterTask.run()=====");
    // Registration is skipped entirely once the manager reports itself registered, so rerunning
    // the task is harmless.
    if (!this.pushManager.isRegistered())
    {
      LogUtil.d(TAG, "start to send registration");
      Packet packet;
      try
      {
        packet = new PacketHdrVer3();
        packet.setMsgId(0);
        packet.setMsgType(0);
      }
      catch (Exception e)
      {
        LogUtil.e(e);
        LogUtil.w(TAG, "start to send registration======1");
        return;
      }
      LogUtil.d(TAG, "start to send registration======2");
      DataHelper helper = new DataHelper(this.pushManager.context);
      LogUtil.d(TAG, "start to send registration======3");
      JSONObject requestObj = helper.getRequestObj();
      LogUtil.d(TAG, "start to send registration======4");
      if (requestObj != null)
      {
        try
        {
          // A JSONException here is only logged, and the packet is still sent below without the
          // data set by this task.
          requestObj.put("trigger", this.pushManager.getPushTrigger());
          packet.setData(requestObj.toString());
          LogUtil.d(TAG, "RegisterTask() registration will be sent! data:" + packet.getData());
        }
        catch (JSONException e)
        {
          LogUtil.e(e);
          LogUtil.w(TAG, "start to send registration======5");
        }
        LogUtil.d("start to send registration======6");
        // Listeners are set up before sendPacket so they exist by the time the packet goes out.
        this.pushManager.setupPacketListeners();
        LogUtil.d(TAG, "RegisterTask() registration will be sent! length=" + packet.getDataLength());
        this.pushManager.getConnection().sendPacket(packet);
        return;
      }
      LogUtil.w(TAG, "RegisterTask() getRequestObj is null!");
      return;
    }
    LogUtil.d(TAG, "Account registered already");
  }
}
