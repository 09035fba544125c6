/*
 * A Nebula H5 bridge plugin that answers the JS action "getMpaasInfo". It returns the page's
 * tiny-app id, the app key, the workspace id and, when present, a channel list read from
 * channel.txt in the page's package. onPrepare registers the action, handleEvent routes it, and
 * getMPaaSInfo does the reading on the "IO" executor before sending one result through the bridge
 * context.
 */
package com.mpaas.nebula.plugin;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.util.MpaasPropertiesUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5IOUtils;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import java.io.UnsupportedEncodingException;

/**
 * MPaas信息提供插件
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class MPMPaaSInfoPlugin extends H5SimplePlugin {
	public static final String TAG = "MPaaSInfoPlugin";
	public static final String API = "getMpaasInfo";

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(API);
    }

    @Override
    public boolean handleEvent(final H5Event event, final H5BridgeContext context) {
        String action = event.getAction();
        if (API.equals(action)) {
        	H5Log.d(TAG, "get action: " + action);
			getMPaaSInfo(event, context);
			// Returning true marks the event as consumed even though the reply is sent later, from
			// the background task.
			return true;
		}
        return false;
    }
    
    private void getMPaaSInfo(final H5Event event, final H5BridgeContext context) {
		// File and property reads run on the "IO" executor to keep them off the calling thread.
		H5Utils.getExecutor("IO").execute(new Runnable() {
			@Override
			public void run() {
		    	// tinyAppId stays "" when the event has no page or no page data, so the key is
		    	// always present in the reply.
		    	String tinyAppId = "";
		    	if (event.getH5page() != null && event.getH5page().getPageData() != null) {
		    		tinyAppId = event.getH5page().getPageData().getAppId();
		    	}
		    	
		    	Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
		    	String appKey = MpaasPropertiesUtil.getAppKey(application);
		    	String space = MpaasPropertiesUtil.getWorkSpaceId(application);

		    	JSONArray channels = null;
		    	if(event.getH5page() != null && event.getH5page().getSession() != null) {
		    		// channel.txt is looked up through the page session's web provider. If it is
		    		// missing, channels stays null and the reply has no "channel" key.
		    		WebResourceResponse channelFile = event.getH5page().getSession().getWebProvider()
		    				.getContentByPath("channel.txt");
		    		
		    		if(channelFile!=null){
		            	try {
							byte[] channelByte = H5IOUtils.inputToByte(channelFile.getData());
							if(channelByte!=null){
								String channelString = new String(channelByte, "utf-8");
								if (!TextUtils.isEmpty(channelString)) {
									LogCatUtil.debug(TAG, "getMPaaSInfo channelString: "+channelString);
									// The text is split on "\n" and blank lines are skipped, so
									// "a\n\nb" yields ["a","b"].
									String[] channelList = channelString.split("\n");
									if (channelList !=null && channelList.length>0) {
										channels = new JSONArray();
										for (String channel : channelList) {
											//过滤空行
											if (!TextUtils.isEmpty(channel)) {
												channels.add(channel);
											}
										}
									}
								}
							}
						} catch (UnsupportedEncodingException e) {
							// A decoding failure only logs a warning. The reply is still sent,
							// just without channels.
							H5Log.w(TAG, "channel string decode err");
						}
		            }
		    	}
		    	

				// send result
				JSONObject result = new JSONObject();
				result.put("tinyAppId", tinyAppId);
				result.put("appKey", appKey);
				result.put("workspaceId", space);
				if (channels != null) {
					result.put("channel", channels);
				}

				// The reply is sent from the IO thread, with channel added only when channel.txt
				// yielded a list.
				context.sendBridgeResult(result);
			}
		});
	}
}
