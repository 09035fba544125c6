/*
 * Posts statuses to the Weibo open API and runs user and friendship queries. Each request builds a
 * WeiboParameters set and goes through request, which adds the access token and hands off to
 * AsyncWeiboRunner, with results arriving on a RequestListener. share chooses one of three posting
 * forms: by image URL, by image bytes or text only. accessToken is shared state set by share and
 * friends and read by request, so atUsers relies on an earlier call having set it.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.misc.WeiboParameters;
import com.alipay.mobile.common.share.ShareContent;

import app.text.TextHelper;

public class WeiboApi {
	/**
	 * Base paths that the methods extend with endpoint names.
	 */
	public static final String SERVER_URL_PRIX_STATUSES = "https://api.weibo.com/2/statuses";
    public static final String SERVER_URL_PRIX_SEARCH = "https://api.weibo.com/2/search";
    public static final String SERVER_URL_PRIX_FRIENDSHIPS = "https://api.weibo.com/2/friendships";
    public static final String 		HTTPMETHOD_POST = "POST";
    public static final String 		HTTPMETHOD_GET = "GET";
    /**
     * Null until share or friends assigns it; request dereferences it for every call.
     */
    public Oauth2AccessToken accessToken = null;
    
    /**
     * update
     *
     * @param content    分享内容
     * @param latitude   纬度
     * @param longitude  经度
     * @param listener   回调接口
     *
     */
    private void update(String content,String latitude,String longitude,
            RequestListener listener){
        
        // All three posting methods use this same endpoint and differ only in the parameters they
        // send.
        final String url = SERVER_URL_PRIX_STATUSES + "/share.json";
        
        WeiboParameters params = new WeiboParameters();
        params.add("status", content);
        
        // Coordinates are added only when non-empty; share always passes null, so they are never
        // sent from there.
        if (longitude != null && !TextUtils.isEmpty(longitude)) {
            params.add("long", longitude);
        }
        
        if (latitude != null && !TextUtils.isEmpty(latitude)) {
            params.add("lat", latitude);
        }
        request(url, params, HTTPMETHOD_POST, listener);
    }
    
    /**
     * upload 图文贴 照片贴
     *
     * @param content   内容
     * @param file      照片
     * @param latitude  纬度
     * @param longitude 经度
     * @param listener  回调接口
     *
     */
    private void upload(String content,byte[] file,
            String latitude, String longitude, RequestListener listener){
        
        final String url = SERVER_URL_PRIX_STATUSES + "/share.json";
        
        WeiboParameters params = new WeiboParameters();
        params.add("status", content);
        // The image bytes go in as media data, not as a named parameter.
        params.setMediaData(file);
        
        if (longitude != null && !TextUtils.isEmpty(longitude)) {
            params.add("long", longitude);
        }
        
        if (latitude != null && !TextUtils.isEmpty(latitude)) {
            params.add("lat", latitude);
        }
        request(url, params, HTTPMETHOD_POST, listener);
    }
    
    /**
     * uploadUrlText 上传网络图片
     *
     * @param status   分享内容
     * @param imageUrl 图片地址
     * @param latitude 纬度
     * @param longitude 经度
     * @param listener 回调接口
     *
     */
    private void uploadUrlText(String status, String imageUrl,String latitude,String longitude,
            RequestListener listener) {
        
        final String url = SERVER_URL_PRIX_STATUSES + "/share.json";
        
        WeiboParameters params = new WeiboParameters();
        params.add("status", status);
        // The image is sent by address under "url" rather than as uploaded bytes.
        params.add("url", imageUrl);
        
        if (longitude != null && !TextUtils.isEmpty(longitude)) {
            params.add("long", longitude);
        }
        
        if (latitude != null && !TextUtils.isEmpty(latitude)) {
            params.add("lat", latitude);
        }
        
        request(url, params, HTTPMETHOD_POST, listener);
    }
    
	/**
	 * Sends fixed type 0 and range 2 with the query and count, using whatever token an earlier
	 * call stored.
	 */
	public void atUsers(String q, int count, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.add("q", q);
		params.add("count", count);
		params.add("type", 0);
		params.add("range", 2);
		request(SERVER_URL_PRIX_SEARCH + "/suggestions/at_users.json", params, HTTPMETHOD_GET, listener);
	}
	
	/**
     * 获取自己及用户的好友列表。
     */
    public void friends(long uid, int count, int cursor, Oauth2AccessToken accessToken, RequestListener listener) {
        // Replaces the stored token, so later atUsers calls use this one.
        this.accessToken = accessToken;
        String method = "friends:" + count + ", " + cursor;
        WeiboParameters params = new WeiboParameters();
        params.add("uid", uid);
        params.add("count", count);
        params.add("cursor", cursor);
        request(SERVER_URL_PRIX_FRIENDSHIPS + "/friends.json", params,
                 HTTPMETHOD_GET, listener);
    }

	public void request(String url, WeiboParameters params,
            String httpMethod, RequestListener listener) {
        // The token is added to every request last. If accessToken was never set, this throws
        // NullPointerException.
        params.add("access_token", accessToken.getToken());
        AsyncWeiboRunner.request(url, params, httpMethod, listener);
    }
    
	public void share(Context context, ShareContent shareContent, Oauth2AccessToken accessToken, RequestListener listener) {
		// A null content or an invalid session returns without calling the listener. accessToken
		// itself is not null-checked before isSessionValid.
		if(shareContent == null || !accessToken.isSessionValid()) return;
		this.accessToken = accessToken;
		String status = shareContent.getContent();
		// The URL is appended with no separator, and only when it is non-blank and the content is
		// non-null. For example, content "Hi" and URL "u" give "Hiu".
		if(shareContent.getUrl() != null && !TextUtils.isEmpty(shareContent.getUrl().trim()) && (status != null)){
			status = TextHelper.newStringBuilderFrom(status).append(shareContent.getUrl()).toString();
        }
		// Priority: an image URL first, then raw image bytes, then plain text. The first two forms
		// run even when the status is null.
		if(!TextUtils.isEmpty(shareContent.getImgUrl())){
			uploadUrlText(status, shareContent.getImgUrl(), null, null, listener);
		} else {
			if(shareContent.getImage() != null){
				upload(status, shareContent.getImage(), null, null, listener);
			} else {
				// A text-only post needs a non-null status; otherwise nothing is sent and the
				// listener is not called.
				if(status != null){
					update(status, null, null, listener);
				}
			}
		}
    }
	
	 /**
	  * Receives either the response text or an exception for each request.
	  */
	 public interface RequestListener {
	      
	        public void onComplete(String response);
	        
	        public void onException(Exception e);
	    }
}
