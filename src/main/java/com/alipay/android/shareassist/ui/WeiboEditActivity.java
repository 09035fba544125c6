/*
 * Hosts the share editor: it restores the content to share from saved state or the launching
 * intent, loads a cached OAuth token from private preferences, and turns any local image file into
 * PNG bytes before handing text, link and image to WeiboEditView. onResume launches
 * WeiboAuthActivity whenever the token is not valid, and onActivityResult either stores a fresh
 * token or closes the screen on failure. The view calls back into onShare and onAtFrind. onShare
 * checks the network and the token, starts WeiboApi.share and closes at once, leaving the result
 * to the request listener. isCancel decides whether onDestroy reports a failure through
 * CallBackUtils.
 */
package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.share.ui.O;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class WeiboEditActivity extends BaseActivity implements WeiboEditView.OnShareListener {

    /**
     * Stays true until auth fails or a share is started. While it is true, onDestroy reports
     * through CallBackUtils.onException(4, 1003), so leaving without sharing is reported once.
     */
    public boolean                isCancel         = true;

    /**
     * Name of the private preferences file that caches access_token, expires_in, refresh_token and
     * uid between launches.
     */
    public static final String    WEIBO_AUTH_SETTING = "weibo_auth_setting";
    /**
     * Starts empty and is filled from preferences in onCreate or from the auth result; onResume
     * and onShare test it with isSessionValid.
     */
    public Oauth2AccessToken      mWeiboToken      = new Oauth2AccessToken();

    public ShareContent           mShareContent;

    /**
     * Request codes that onActivityResult uses to tell the auth result from the friend-picker
     * result.
     */
    public static int              REQUEST_CODE_AUTH    = 1;
    public static int              REQUEST_CODE_AT_FRIND  = 2;

    public WeiboEditView           mContentView;

    public static String TAG = "WeiboEditActivity";

    /**
     * Renders the drawable at its intrinsic size onto a new bitmap. Translucent drawables get
     * ARGB_8888 (4 bytes per pixel) and opaque ones get RGB_565 (2 bytes), so an opaque 100 by 100
     * image takes 20,000 bytes instead of 40,000. Bounds must be set before draw, because a
     * drawable with empty bounds paints nothing.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        
        Bitmap bitmap=Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565);
        
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_AUTH == requestCode) {

            // 授权之后保存accessToken，之后点击发微博的时候拿缓存的accessToken就行
            if (data != null) {
                // Without result data, the token loaded from preferences is kept and checked
                // below.
                mWeiboToken = (Oauth2AccessToken) data.getSerializableExtra("weibo_token");
            }
            if (mWeiboToken != null && mWeiboToken.isSessionValid()) {
                LoggerFactory.getTraceLogger().info(TAG, "auth success");
                SharedPreferences authSettings = getSharedPreferences(WEIBO_AUTH_SETTING,
                    Context.MODE_PRIVATE);
                if (authSettings != null) {
                    // Writes the same four keys that onCreate reads back on the next launch.
                    authSettings.edit().putString("access_token", mWeiboToken.getToken()).commit();
                    authSettings.edit().putLong("expires_in", mWeiboToken.getExpiresTime())
                        .commit();
                    authSettings.edit().putString("refresh_token", mWeiboToken.getRefreshToken())
                        .commit();
                    authSettings.edit().putString("uid", mWeiboToken.getUserId()).commit();
                }
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "auth fail");
                isCancel = false;
                // The toast depends on the share content, but the failure callback and finish run
                // either way.
                if (ShareIsNeedToast.isNeedToast(mShareContent)) {
                    Toast.makeText(this, getResources().getString(O.string.share_auth_fail),
                        Toast.LENGTH_SHORT).show();
                }
                finish();
                CallBackUtils.onException(4, 1002);
            }

        } else if (REQUEST_CODE_AT_FRIND == requestCode) {

            if (Activity.RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                String atUserName = bundle.getString("user_name");
                mContentView.insertText("@" + atUserName + " ");
            }
        }
    }

    /**
     * Saved state takes priority over the intent, so a recreated screen keeps its content. Next,
     * the cached token is loaded, using empty strings and 0 when nothing is stored, and the view
     * is built. When content exists, its local image file is encoded as PNG bytes and the fields
     * are passed to the view. Without content the view gets no data and no listener, so its
     * buttons do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isCancel = true;
        Serializable serializable = null;
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle("param");
            if (bundle != null) {
                serializable = bundle.getSerializable("share_content");
                mShareContent = (ShareContent) serializable;
            }
        } else {
            serializable = getIntent().getSerializableExtra("share_content");
            mShareContent = (ShareContent) serializable;
        }

        SharedPreferences authSettings = getSharedPreferences(WEIBO_AUTH_SETTING,
            Context.MODE_PRIVATE);
        if (authSettings != null) {
            String token = authSettings.getString("access_token", "");
            mWeiboToken.setToken(token);
            long expires_in = authSettings.getLong("expires_in", 0);
            mWeiboToken.setExpiresTime(expires_in);
            String refresh_token = authSettings.getString("refresh_token", "");
            mWeiboToken.setRefreshToken(refresh_token);
            String userId = authSettings.getString("uid", "");
            mWeiboToken.setUserId(userId);
        }

        mContentView = new WeiboEditView(this);
        setContentView(mContentView);

        if (mShareContent != null) {
            //get bitmap.
            byte[] data = null;
            try {
                if (!TextUtils.isEmpty(mShareContent.getLocalImageUrl())) {
                    // createFromPath returns null for a file it cannot decode. The exception this
                    // causes in drawableToBitmap is caught below, and the image is left unchanged.
                    Drawable drawable = BitmapDrawable.createFromPath(mShareContent.getLocalImageUrl()); 
                    Bitmap bitmap = drawableToBitmap(drawable);   
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    data = baos.toByteArray();  
                    mShareContent.setImage(data);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
            // The view shows imgUrl in preference to these bytes when both are present.
            mContentView.setShareData(mShareContent.getContent(), mShareContent.getUrl(),
                mShareContent.getImgUrl(), mShareContent.getImage());
            mContentView.setOnShareListener(this);
        }
    }

    /**
     * Reports codes 4 and 1003 only when no share was started and auth did not fail.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isCancel) {
            CallBackUtils.onException(4, 1003);
        }
    }

    /**
     * Runs on first display and again after each returning activity. An invalid token starts
     * WeiboAuthActivity, whose result comes back to onActivityResult under REQUEST_CODE_AUTH.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mWeiboToken.isSessionValid()) {
            mMicroApplicationContext.startActivityForResult(mApp, WeiboAuthActivity.class.getName(),
                REQUEST_CODE_AUTH);
        }
    }

    /**
     * Stores the content inside a nested "param" bundle, which is the shape onCreate reads back.
     * The token is not saved here because it is reloaded from preferences.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_content", mShareContent);
        outState.putBundle("param", bundle);
    }

    /**
     * Opens the friend list with the current token so it can query friends; the chosen name comes
     * back under REQUEST_CODE_AT_FRIND.
     */
    @Override
    public void onAtFrind() {

        Intent intent = new Intent(this, WeiboFrindListActivity.class);
        intent.putExtra("weibo_token", mWeiboToken);
        mMicroApplicationContext.startActivityForResult(mApp, intent, REQUEST_CODE_AT_FRIND);
    }

    /**
     * Receives the edited text with one leading "//" already removed. The keyboard is hidden
     * first. A failed network check has already shown its own toast inside isNetworkConnected.
     * isCancel is cleared only once a request is actually started. finish() runs right after
     * share() is called, without waiting, and only the listener reports success or failure.
     */
    @Override
    public void onShare(String content) {

        hideSystemKeyBoard(this, mContentView);
        if (!isNetworkConnected()) {
            return;
        }
        // A token that expired while this screen was open is renewed first; the screen stays open.
        if (!mWeiboToken.isSessionValid()) {
            mMicroApplicationContext.startActivityForResult(mApp, WeiboAuthActivity.class.getName(),
                REQUEST_CODE_AUTH);
            return;
        }
        mShareContent = filterHttps(mShareContent);
        mShareContent.setContent(content);
        isCancel = false;

        WeiboApi weiboApi = new WeiboApi();
        weiboApi.share(this, mShareContent, mWeiboToken, new WeiboApi.RequestListener() {

            @Override
            public void onException(Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
                if (ShareIsNeedToast.isNeedToast(mShareContent)) {
                    toast(getResources().getString(O.string.share_fail), Toast.LENGTH_SHORT);
                }
                CallBackUtils.onException(4, 1003);
            }

            @Override
            public void onComplete(String response) {

                if (ShareIsNeedToast.isNeedToast(mShareContent)) {
                    toast(getResources().getString(O.string.share_success), Toast.LENGTH_SHORT);
                }
                CallBackUtils.onSuccess(4);
            }
        });
        finish();
    }

    private void hideSystemKeyBoard(Context context, View et_search) {
        InputMethodManager imm = (InputMethodManager) context
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    private ShareContent filterHttps(ShareContent shareContent) {
        if (null != shareContent && !TextUtils.isEmpty(shareContent.getImgUrl())) {
            String imgUrl = shareContent.getImgUrl();
            if (imgUrl.startsWith("https")) {
                shareContent.setImgUrl(null);
            }
        }
        return shareContent;
    }

    /**
     * Returns true only when there is an active network that reports itself available. Otherwise
     * it shows the not-connected toast itself, so callers simply return.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
            Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if ((networkInfo != null) && networkInfo.isAvailable()) {
                return true;
            }
        }
        toast(getResources().getString(O.string.net_not_connected), Toast.LENGTH_SHORT);
        return false;
    }
}
