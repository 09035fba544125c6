/*
 * Wraps the H5 container service for opening pages and pushing data into them, held as one
 * instance in SharedHolder. Each method looks up H5Service from the microapplication context at
 * call time, so no page or service reference is kept between calls. getTopActivity and
 * sendToTopPage act on whichever H5 page is on top, and sendToPageById acts on a page chosen by
 * view id.
 */
package app.shopping.h5;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.mpaas.nebula.adapter.api.MPNebula;

public class H5PageHelper {

    public static class SharedHolder{
        public final static H5PageHelper INSTANCE = new H5PageHelper();
    }

    private H5PageHelper() {
    }

    public Activity getTopActivity(){
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(H5Service.class.getName());
        H5Page h5Page = h5Service.getTopH5Page();
        // Only an H5PageImpl exposes its Activity; any other page type, or no page at all, returns
        // null.
        if(h5Page instanceof H5PageImpl){
            H5PageImpl h5PageImpl = (H5PageImpl) h5Page;
            return h5PageImpl.getActivity();
        }else {
            return null;
        }
    }

    /**
     * 异步获取H5页面
     */
    public void openPageAsync(Activity context, Bundle bundle, H5PageReadyListener listener){
        // The page is delivered to listener later rather than returned.
        MPNebula.getH5ViewAsync(context, bundle, listener);
    }

    /**
     * 创建H5页面
     */
    public void openPage(Activity context, String url, H5PageReadyListener listener){
        // An empty or null url returns without calling listener, so a caller waiting on it gets no
        // callback.
        if (TextUtils.isEmpty(url)){
            return;
        }
        String stringH5Service = H5Service.class.getName();
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(stringH5Service);
        H5Bundle h5Bundle = new H5Bundle();
        Bundle bundle = new Bundle();
        bundle.putString("url",url );
        // The url and the progress flag travel to the container as H5Bundle params.
        bundle.putBoolean("showProgress",true);
        h5Bundle.setParams(bundle);
        // If the service is not found, nothing opens and listener is never called.
        if(h5Service != null){
            h5Service.createPageAsync(context, h5Bundle,listener);
        }
    }

    public void startUrl(String url, Bundle bundle){
        Bundle extras = bundle;

        // A null bundle is replaced by a new one. A supplied bundle is changed in place and gains
        // showProgress=true.
        if(bundle == null){
            extras = new Bundle();
        }

        extras.putBoolean("showProgress",true);
        MPNebula.startUrl(url,extras);
    }

    public void sendToTopPage(String event, JSONObject data){
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(
                H5Service.class.getName());
        H5Page h5Page = h5Service.getTopH5Page();
        // With no top page, the data is dropped without notice.
        if(h5Page != null){
            h5Page.getBridge().sendDataWarpToWeb(event,data,null);
        }
    }

    /**
     * 根据viewId发送给指定页面
     * @param event 事件名
     * @param data 数据
     */
    public void sendToPageById(String event, JSONObject data, int pageId){
        H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(H5Service.class.getName());
        H5Page page = h5Service.getH5PageByViewId(pageId);
        // An unknown view id finds no page, and the data is dropped.
        if(page != null){
            page.getBridge().sendDataWarpToWeb(event,data,null );
        }
    }
}
