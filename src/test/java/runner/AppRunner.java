package runner;

import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;
import com.selbelia.comp.shopping.wxapi.WXEntryActivity;

import app.net.api.ApiUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The README's start command: starts the shop server stand-in at the base URL (shop.base.url), runs
 * the app under Robolectric from its launcher and plays the steps
 * given in -Dsteps, separated by ';':
 *   tap:NAME          tap the view with id name NAME, or else the view showing the text NAME
 *   type:NAME=TEXT    type TEXT into the view with id name NAME
 *   sms:NAME=PHONE    type the SMS code the server stand-in issued for PHONE into the view NAME
 *   piccode:NAME=PHONE type the picture code the server stand-in issued for PHONE into the view NAME
 *   wechat:OPENID     give WXEntryActivity WeChat's sign-in answer for the open id OPENID
 *   back              press back
 *   scroll[:NAME]     scroll the view with id name NAME, or the first one that can, down by its height
 *   wait[:MS]         let the app work for MS milliseconds (default 1000)
 *   h5:ACTION=JSON    send the H5 bridge action ACTION with JSON params to the top H5 page
 *   allow / deny      answer the permission requests that follow with Allow (the default) / Deny
 *   location:LAT,LNG  hand the device a location fix, as its GPS would
 *   push:JSON         deliver a push message (title, content, silent, params) as the push service does
 *   notify[:N]        tap the latest notification, or the N-th posted (from 1): its content intent is sent
 *   open:URI          open a link as another app would (a VIEW intent)
 *   link:URL          tap a link to URL in the top page's web view
 * After each step it prints the current activity, dialog, toasts and visible texts, and writes
 * target/screens/NN.png. Left out of `mvn test`; run it with `mvn test -Dtest=AppRunner -Dsteps=...`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.ensureStarted();
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "");
        File screens = new File("target/screens");
        AppHost host = new AppHost();
        host.launchLauncher();
        int n = 0;
        print(host, n++, "start", screens);
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "tap":
                    host.tap(arg);
                    break;
                case "type":
                    host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                    break;
                case "sms":
                case "piccode":
                    int at = arg.indexOf('=');
                    host.type(arg.substring(0, at), issuedCode(verb, arg.substring(at + 1)));
                    break;
                case "wechat":
                    weChatAnswer(host, arg);
                    break;
                case "back":
                    host.back();
                    break;
                case "scroll":
                    host.scroll(arg);
                    break;
                case "h5":
                    int eq = arg.indexOf('=');
                    String action = eq < 0 ? arg : arg.substring(0, eq);
                    H5Service.getInstance().sendAction(action, JSON.parseObject(eq < 0 ? "{}" : arg.substring(eq + 1)));
                    host.settle();
                    break;
                case "allow":
                case "deny":
                    host.denyPermissions = verb.equals("deny");
                    break;
                case "location":
                    host.location(Double.parseDouble(arg.split(",")[0].trim()), Double.parseDouble(arg.split(",")[1].trim()));
                    break;
                case "push":
                    host.push(arg);
                    break;
                case "notify":
                    host.tapNotification(arg.isEmpty() ? 0 : Integer.parseInt(arg));
                    break;
                case "open":
                    host.open(arg);
                    break;
                case "link":
                    host.link(arg);
                    break;
                case "wait":
                    host.waitFor(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            print(host, n++, step, screens);
        }
    }

    /** The code (sms or piccode) the server stand-in issued for the phone, as its lookup answers: also one started alone. */
    private static String issuedCode(String kind, String phone) throws Exception {
        return JSON.parseObject(TestServer.call("GET", ApiUrls.BASE_URL + "/stand-in/codes?userPhone=" + phone, null, null)).getString(kind);
    }

    /** WeChat's answer after the user agrees to sign in (the access token reply), handed to the app's WXEntryActivity. */
    private static void weChatAnswer(AppHost host, String openId) {
        WXEntryActivity entry = (WXEntryActivity) host.launch(new Intent().setClassName(host.app, WXEntryActivity.class.getName()));
        Message answer = entry.handler.obtainMessage(1);
        answer.getData().putString("result", new JSONObject(true).fluentPut("openid", openId).fluentPut("access_token", "at-" + openId)
                .fluentPut("refresh_token", "rt-" + openId).fluentPut("scope", "snsapi_userinfo").fluentPut("unionid", "un-" + openId)
                .fluentPut("expires_in", 7200).toJSONString());
        answer.sendToTarget();
        host.settle();
    }

    private static void print(AppHost host, int n, String step, File screens) throws Exception {
        File png = new File(screens, String.format("%02d.png", n));
        host.screenshot(png);
        System.out.println("== " + n + " " + step + "\n" + host.report() + "screen: " + png.getPath());
        List<String> bridge = H5Service.getInstance().bridgeLog;
        synchronized (bridge) {
            for (String entry : bridge) {
                System.out.println("h5 " + entry);
            }
            bridge.clear();
        }
    }
}
