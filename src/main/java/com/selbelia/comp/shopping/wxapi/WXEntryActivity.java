/*
 * Handles WeChat SDK callbacks: onCreate and onNewIntent pass the intent to wxApi.handleIntent,
 * which calls onReq or onResp. onResp maps the error code to a string resource for a failure toast
 * and shows several response kinds as toasts. Share results finish at once, and pay results show a
 * dialog that finishes on dismiss. A login response starts an HTTP fetch with its auth code;
 * ResultHandler takes the fetch results and, for the token reply, posts a WXEventBean on the event
 * bus and finishes. onCreate sets handler and wxApi, and the later steps need both.
 */
package com.selbelia.comp.shopping.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.hal.event.WXEventBean;
import com.selbelia.comp.shopping.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.eldatra.HttpFetcher;
import app.login.ui2.LoginPresenter;
import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;
import app.event.EventBusHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  public static String TAG = WXEntryActivity.class.getName();
  /**
   * Created in onCreate, so the implicit no-argument Handler constructor binds it to the main
   * thread's looper, and handleMessage runs there.
   */
  public ResultHandler handler;
  public IWXAPI wxApi;

  /**
   * Any activity result simply closes this screen.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    handler = new ResultHandler(this);
    LoginPresenter loginPresenter = new LoginPresenter(handler, WXEntryActivity.this);
    // An exception from the first handleIntent is printed and swallowed rather than ending
    // onCreate.
    try {
      wxApi.handleIntent(getIntent(), this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    // setIntent keeps getIntent in step with the newest callback, and wxApi must already exist
    // from onCreate.
    setIntent(intent);
    wxApi.handleIntent(intent, this);
  }

  /**
   * Type 3 does nothing, type 4 joins the shown message's description, extInfo and filePath into a
   * buffer, and every request ends with finish.
   */
  @Override
  public void onReq(BaseReq req) {
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    switch (req.getType()) {
      case 3:
        break;
      case 4:
        WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
        // The cast expects a WXAppExtendObject; any other media type throws ClassCastException.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        break;
      default:
        break;
    }
    finish();
  }

  @Override
  public void onResp(BaseResp resp) {
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    JSON.toJSONString(resp);
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    // result holds a string resource id: each listed SDK error code picks its own text, and any
    // other code falls back to errcode_unknown.
    int result = 0;

    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        result = R.string.errcode_success;
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        result = R.string.errcode_cancel;
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        result = R.string.errcode_deny;
        break;
      case BaseResp.ErrCode.ERR_SENT_FAILED:
        result = R.string.errcode_sent_failed;
        break;
      case BaseResp.ErrCode.ERR_UNSUPPORT:
        result = R.string.errcode_unsupported;
        break;
      case BaseResp.ErrCode.ERR_COMM:
        result = R.string.errcode_comm;
        break;
      case BaseResp.ErrCode.ERR_BAN:
        result = R.string.errcode_ban;
        break;
      default:
        result = R.string.errcode_unknown;
        break;
    }

    // Success (0) gets no toast here. Any failure shows the mapped text plus the type, e.g. a
    // cancelled share gives the cancel text followed by resptype=2.
    if (resp.errCode != 0) {
      ToastUtils2.showToast(WXEntryActivity.this, getString(result) + " " + "resptype" + "=" + resp.getType());
    }

    // Types 18, 19, 26 and 25 are each cast to their matching SDK response class and formatted
    // into one toast; none of these branches finishes the activity.
    if (resp.getType() == 18) {

      SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
      String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
          subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene,
          subscribeMsgResp.action, subscribeMsgResp.reserved);
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      ToastUtils2.showToast(WXEntryActivity.this, text);
    }

    if (resp.getType() == 19) {
      WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
      String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
          launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      ToastUtils2.showToast(WXEntryActivity.this, text);
    }

    if (resp.getType() == 26) {
      WXOpenBusinessView.Resp launchMiniProResp = (WXOpenBusinessView.Resp) resp;
      String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
          launchMiniProResp.openId, launchMiniProResp.extMsg, launchMiniProResp.errStr, launchMiniProResp.businessType);
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      ToastUtils2.showToast(WXEntryActivity.this, text);
    }

    if (resp.getType() == 25) {
      WXOpenBusinessWebview.Resp launchMiniProResp = (WXOpenBusinessWebview.Resp) resp;
      String text = String.format("businessType=%d\nresultInfo=%s\nret=%d",
          launchMiniProResp.businessType, launchMiniProResp.resultInfo, launchMiniProResp.errCode);
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      ToastUtils2.showToast(WXEntryActivity.this, text);
    }

    // Type 1 carries the SendAuth code. If the code is empty or null, it stops with a toast and
    // finish. Otherwise the token fetch passes 1, the same value as the handleMessage case that
    // parses the token reply, and the activity stays open for the handler.
    if (resp.getType() == 1) {
      SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
      String code = sendAuthResp.code;
      //通过APPID  KEY  获取 openID
      String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + "YOUR_WECHAT_APP_ID"
              + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      if (TextUtils.isEmpty(code)) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        ToastUtils2.showToast(WXEntryActivity.this, "CODE 无效");
        finish();
        return;
      }
      HttpFetcher.startFetchRetry(handler, url, 1);
    }

    // share result
    if (resp.getType() == 2) {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      // Share replies finish whatever their outcome; only success adds the toast.
      if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
        ToastUtils2.showToast(WXEntryActivity.this, "分享成功");
      }
      finish();
    }

    // pay result
    if (resp.getType() == 5) {

      // dialog stays null for pay codes other than -1, -2 and 0, which finish at once. Each of
      // those three codes shows a dialog whose dismiss listener finishes, so the screen stays
      // until the user closes it.
      AlertDialog.Builder dialog = null;
      DialogInterface.OnDismissListener finishOnDismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
          WXEntryActivity.this.finish();
        }
      };

      switch (resp.errCode) {

        case -1:
          dialog = new AlertDialog.Builder(this);
          dialog.setTitle("签名错误");
          dialog.setMessage("未注册APPID、注册的APPID与设置的不匹配、其他异常等");
          dialog.setOnDismissListener(finishOnDismiss).show();
          break;
        case -2:
          dialog = new AlertDialog.Builder(this);
          dialog.setTitle("用户取消");
          dialog.setOnDismissListener(finishOnDismiss).show();
          break;
        case 0:
          dialog = new AlertDialog.Builder(this);
          dialog.setTitle("支付成功");
          // errCode is always 0 in this case, so the message ends with 0.
          dialog.setMessage(String.format("支付成功了%s", resp.errCode));
          dialog.setOnDismissListener(finishOnDismiss).show();
          break;
      }

      if (dialog == null) {
        finish();
      }
    }
  }


  /**
   * Takes fetch results: the response text arrives under result, image bytes under imgdata, and
   * msg.what picks the step. As a non-static inner class, it reaches the enclosing activity to
   * finish it or to use its handler field.
   */
  public class ResultHandler extends Handler {

    public ResultHandler (WXEntryActivity activity) {
      new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      Bundle data = msg.getData();
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      String resultLog = "Handler-->微信回调-->result=" + data.getString("result");
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      switch (msg.what) {
        // token result carrying an errcode
        case 2: {
          // org.json getString and getInt throw JSONException for a missing key, so a reply
          // lacking any of these fields starts neither fetch.
          try {
            JSONObject json = new JSONObject(data.getString("result"));
            String openid = json.getString("openid");
            String access_token = json.getString("access_token");
            String refresh_token = json.getString("refresh_token");
            String scope = json.getString("scope");
            String unionid = json.getString("unionid");
            int errcode = json.getInt("errcode");

            // errcode 0 fetches the user profile with 4, the user-info case's label. Any other
            // value requests a token refresh with 3, and since no case matches 3, such a message
            // lands in default and finishes.
            if (errcode == 0) {
              String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token
                      + "&openid=" + openid;

              HttpFetcher.startFetchRetry(WXEntryActivity.this.handler, url, 4);
            } else {

              String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + "YOUR_WECHAT_APP_ID" + "&grant_type=refresh_token&refresh_token=" + refresh_token;

              HttpFetcher.startFetchRetry(this, url, 3);
            }

          } catch (JSONException e) {
            e.getMessage();
          }
          break;
        }
        // access token result
        case 1: {
          // Every field, including unionid and expires_in, is required; one missing key jumps to
          // the catch, which finishes without posting any event.
          try {
            String result = data.getString("result");
            JSONObject regetjson = new JSONObject(result);
            String openid = regetjson.getString("openid");
            String access_token = regetjson.getString("access_token");
            String refresh_token = regetjson.getString("refresh_token");
            String scope = regetjson.getString("scope");
            String unionid = regetjson.getString("unionid");
            int expires_in = regetjson.getInt("expires_in");
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            // The event bus is how the parsed token data reaches other code, and the activity
            // closes right after posting.
            WXEventBean event = new WXEventBean(openid, access_token, refresh_token, scope, unionid, expires_in);
            EventBusHelper.getDefault().post(event);
            WXEntryActivity.this.finish();
          } catch (JSONException e) {
            e.getMessage();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            WXEntryActivity.this.finish();
          }
          break;
        }
        // user info result
        case 4: {
          // headimgurl is fetched with startFetch, not startFetchRetry, under 5 for the image
          // case. A missing field or parse error is printed, and this case never finishes the
          // activity.
          UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
          try {
            JSONObject json = new JSONObject(data.getString("result"));

            String headimgurl = json.getString("headimgurl");

            String nickname = "nickname: " + json.getString("nickname");
            String sex = "sex: " + json.getString("sex");
            String province = "province: " + json.getString("province");
            String city = "city: " + json.getString("city");
            String country = "country: " + json.getString("country");
            HttpFetcher.startFetch(WXEntryActivity.this.handler, headimgurl, 5);

          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
        // avatar image bytes
        case 5: {
          // The bytes come under imgdata, not result, and a null array skips decoding.
          byte[] photoData = data.getByteArray("imgdata");
          if (photoData != null) {
            BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
          }
          break;
        }
        // Text that isn't valid JSON is printed; like case 4, this case leaves the activity open.
        case 6: {
          try {
            JSONObject errorCodeJson = new JSONObject(data.getString("result"));
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        }
        // Any unlisted what value, including 3 from the refresh request, finishes the activity.
        default:
          WXEntryActivity.this.finish();
          break;
      }
    }
  }


}
