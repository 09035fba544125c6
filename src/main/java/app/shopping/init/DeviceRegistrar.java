/*
 * Registers this device with the backend. collectDeviceInfo, which ShoppingInitializer runs on an
 * executor, builds a DeviceInfo with the app version and the current IPv4 address and stores it in
 * the shared DeviceState singleton. It also registers a local broadcast receiver for the
 * device-token action. uploadDeviceToken reads the DeviceInfo kept in DeviceState and posts its id
 * and type together with the given token and the app version.
 */
package app.shopping.init;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selbelia.comp.shopping.module.domainservice.device.DeviceInfo;

import app.api.service.UtilService;
import app.util.AppUtils2;
import app.deviceid.DeviceIdServiceImpl;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.analytics.UserTracker;
import app.shop.device.DeviceHolder;
import app.shop.device.DeviceState;
import app.shop.device.DeviceTokenReceiver;
import app.text.TextHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 设备注册
 */
public class DeviceRegistrar {

    /**
     * 设备关系绑定
     */
    public final void uploadDeviceToken(String token) {
        // Builds a JSON POST with fixed User-Agent and channelSource headers; the body's id and
        // type come from the DeviceInfo in DeviceState, plus the given token.
        RequestParams params = new RequestParams();
        params.url = ApiUrls.DEVICE_RELATION_URL;
        params.type = "post";
        HashMap<String, Object> heads = TextHelper.pairMap("User-Agent", "CompShopping", "channelSource", "COMP_MALL");
        params.heads = heads;
        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("deviceId", DeviceState.DeviceStateHolder.INSTANCE.getDeviceInfo().getDeviceId());
        bodys.put("deviceType", DeviceState.DeviceStateHolder.INSTANCE.getDeviceInfo().getDeviceType());
        bodys.put("deviceToken", token);
        bodys.put("appVersion", AppUtils2.getAppVersion());
        params.isJsonPost = true;
        params.bodys = bodys;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            // Success needs no handling; on error the message is only passed to a text helper, so
            // a failed binding is not retried here.
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String msg, int statusCode) {
                TextHelper.discardConcat2("设备关系绑定失败 =>", msg);

            }
        });
    }

    /**
     * Does nothing unless the device-id service is found. The IP lookup picks its method by the
     * active network type. With no connected network, or a type other than mobile, Wi-Fi or
     * Ethernet, ipAddress stays null; a null context gives an empty string instead.
     */
    public void collectDeviceInfo(Context context) {
        //采集设备基本信息并注册
        UtilService util = AppUtils2.findService(UtilService.class, "/compshopping/framework/service/deviceId");
        if (util != null) {
            // afterFrameworkInit installs the same kind of listener right after scheduling this
            // method; because this runs on an executor, either assignment may land last.
            DeviceState.DeviceStateHolder.INSTANCE.setListener(new RegistrarOwnerListener(this));
            DeviceState state = DeviceState.DeviceStateHolder.INSTANCE;

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setAppVersion(AppUtils2.getAppVersion());
            DeviceIdServiceImpl impl = (DeviceIdServiceImpl) util;
            String deviceId = null;
            deviceInfo.setDeviceId(deviceId);
            String ipAddress = null;
            if (context == null) {
                ipAddress = "";
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        try {
                            // Takes the first non-loopback IPv4 address across all interfaces in
                            // enumeration order; the labelled break leaves both loops at once.
                            mobileSearch:
                            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                                NetworkInterface intf = en.nextElement();
                                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                    InetAddress inetAddress = enumIpAddr.nextElement();
                                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                        ipAddress = inetAddress.getHostAddress();
                                        break mobileSearch;
                                    }
                                }
                            }
                        } catch (SocketException ex) {
                            ex.printStackTrace();
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        int ipInt = wifiInfo.getIpAddress();
                        // Wi-Fi gives the IPv4 address as an int with the first octet in the low
                        // byte, so the bytes are read from lowest to highest. For example,
                        // 0x0100A8C0 gives 192.168.0.1. Each & 0xFF also drops the sign bits that
                        // >> copies in.
                        ipAddress = (ipInt & 0xFF) + "." +
                                ((ipInt >> 8) & 0xFF) + "." +
                                ((ipInt >> 16) & 0xFF) + "." +
                                (ipInt >> 24 & 0xFF);
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        try {
                            // Only the interface whose display name is exactly eth0 is searched,
                            // and its first non-loopback IPv4 address is taken.
                            ethernetSearch:
                            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                                NetworkInterface intf = en.nextElement();
                                String name = intf.getDisplayName();

                                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                if (name.equals("eth0")) {
                                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                        InetAddress inetAddress = enumIpAddr.nextElement();
                                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                            String mMenu = inetAddress.getHostAddress() + "   ";
                                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                            ipAddress = inetAddress.getHostAddress();
                                            break ethernetSearch;
                                        }
                                    }
                                }
                            }
                        } catch (SocketException ex) {
                            ex.printStackTrace();
                        }
                    }


                }
            }
            // The IP is set and the DeviceInfo is published to the shared state before the
            // receiver is registered.
            deviceInfo.setIp(ipAddress);
            state.setDeviceInfo(deviceInfo);
            // 注册广播
            state.setMLocalBroadcastManager(LocalBroadcastManager.getInstance(context));
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.selbelia.comp.shopping.devicetoken");
            state.setMReceiver(new DeviceTokenReceiver());
            state.getMLocalBroadcastManager().registerReceiver(state.getMReceiver(), filter);
            // The receiver gets its listener only after registration: a DeviceHolder built over
            // the same shared state.
            state.getMReceiver().setMListener(new DeviceHolder(state));
        }
    }

}
