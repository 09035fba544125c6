/*
 * Lazily created singleton that loads user info through MallApi. From the reply it either opens
 * the page described by a MineHomeView.PageCallback or sends that callback's view to the login
 * page. Callbacks given to fetchData must be PageCallback instances, because every branch casts to
 * that type.
 */
package app.shop.home;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.module.mine.bean.DataObj;

import app.device.ui.MineHomeView;
import app.mall.api.MallApi;
import app.net.callback.StringCallback;

import e.o.a.c.o.router.RouterNavigator;

public class HomeRepository {
    public static volatile HomeRepository instance;

    public static HomeRepository getInstance() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // keep concurrent first calls from creating two repositories.
        if (instance == null) {
            synchronized (HomeRepository.class) {
                if (instance == null) {
                    instance = new HomeRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Loads data; on success opens the callback's page, otherwise hands back to the view.
     */
    public void fetchData(Context context, HomeLoadCallback callback) {
        MallApi.getInstance().loadUserInfo(context, new StringCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    DataObj dataObj = JSON.parseObject(s, DataObj.class);
                    if (dataObj != null && dataObj.isSuccess()) {
                        if (callback != null) {
                            MineHomeView.PageCallback callback1 = (MineHomeView.PageCallback) callback;
                            String path = callback1.path;
                            // A path starting with cpshopping goes to RouterNavigator with the
                            // fragment's activity and 2. Any other path, such as mine/orders, goes
                            // to the view's openPage with the callback's type.
                            if (path.startsWith("cpshopping")) {
                                Activity activity = callback1.view.fragment.getActivity();
                                RouterNavigator.openPage(activity, path, 2);
                            } else {
                                callback1.view.openPage(path, callback1.type);
                            }
                        }
                    } else {
                        // Reached when parsing gives null or isSuccess is false. With a null
                        // callback this call throws, and the catch below absorbs it without
                        // opening anything.
                        MineHomeView.PageCallback callback1 = (MineHomeView.PageCallback) callback;
                        callback1.view.openLoginPage();
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        MineHomeView.PageCallback callback1 = (MineHomeView.PageCallback) callback;
                        callback1.view.openLoginPage();
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (callback != null) {
                    MineHomeView.PageCallback callback1 = (MineHomeView.PageCallback) callback;
                    callback1.view.openLoginPage();
                }
            }
        });
    }
}
