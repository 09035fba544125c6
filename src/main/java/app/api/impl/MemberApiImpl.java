/*
 * Looks up a member by code. The single shared instance comes from MemberApiHolder, since the
 * constructor is private. queryMemberByCode builds a "get" RequestParams with a fixed User-Agent
 * header and the code as the only body field, then sends it through the NetworkRequesterImpl
 * singleton. MemberCallback posts the outcome to MainHandlerHolder's handler, and the caller's
 * callback is invoked from there.
 */
package app.api.impl;

import android.content.Context;

import app.api.MemberApi;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.HashMap;

public class MemberApiImpl implements MemberApi {

    /**
     * Class initialization runs once, so every caller of MemberApiHolder.instance gets the same
     * object.
     */
    public static class MemberApiHolder {
        public static final MemberApiImpl instance = new MemberApiImpl();
    }

    private MemberApiImpl() {
    }

    /**
     * 根据会员编号查询会员信息
     */
    public void queryMemberByCode(Context context, String memberCode, final StringCallback callback) {
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> bodys = new HashMap<>();
        headers.put("User-Agent", "CompShopping");
        // Stored as given; a null memberCode becomes a null body value.
        bodys.put("memberCode", memberCode);
        RequestParams params = new RequestParams();
        params.context = context;
        params.heads = headers;
        params.bodys = bodys;
        params.type = "get";
        params.url = ApiUrls.MEMBER_QUERY_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new MemberCallback(callback));
    }


    /**
     * Wraps the caller's callback and posts each outcome as a named Runnable instead of calling it
     * directly.
     */
    public class MemberCallback implements StringCallback {

        public StringCallback callback;

        public MemberCallback(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(final String msg, final int status) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new MemberStatusRunnable(msg, status));
        }

        @Override
        public void onSuccess(final String message) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new MemberMessageRunnable(message));
        }

        public class MemberStatusRunnable implements Runnable {
            String msg;
            int status;

            public MemberStatusRunnable(String msg, int status) {
                this.msg = msg;
                this.status = status;
            }

            @Override
            public void run() {
                // The callback field is read at run time, so a null at that point suppresses
                // delivery.
                if (callback != null) {
                    callback.onError(msg, status);
                }
            }
        }

        public class MemberMessageRunnable implements Runnable {
            String message;

            public MemberMessageRunnable(String message) {
                this.message = message;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        }
    }
}
