/*
 * Runs the item detail page's network calls: recording a footprint and querying, adding and
 * removing collections through the shared CollectionImp instance, plus fetching SKU details
 * through SanyNetworkServiceImp. The collection listeners parse the response text in onFailure
 * with fastjson into BaseBean or CollectBean. They report outcomes to collectionAction, which
 * callers set on the public field before requesting; when it is null, only the notification is
 * skipped. onFailureWithCode logs the response and shows an error toast only for code 502.
 * sendSkuRequest instead reposts both callbacks to the main handler and forwards them to the
 * caller's listener.
 */
package com.selbelia.comp.modlule.itemdetail.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.model.IICollectionAction;
import com.selbelia.comp.modlule.itemdetail.model.IItemDetailModel;
import com.selbelia.comp.modlule.itemdetail.model.imp.CollectionImp;
import com.selbelia.comp.modlule.itemdetail.model.imp.ItemDetailModelImp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.CollectBean;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import app.common.text.builder.SpanTextBuilder;

import java.util.HashMap;

public class ItemDetailController {
    public Context context;
    /**
     * Built in the constructor from the same context.
     */
    public IItemDetailModel model;
    /**
     * Starts null; callers assign it to receive collection results.
     */
    public IICollectionAction collectionAction;
    public ItemDetailController(Context context){
        this.context = context;
        this.model = new ItemDetailModelImp(context);
    }

    /**
     * Sends the caller's params to addFootprint. A parse failure or null BaseBean ends handling
     * quietly, and an unsuccessful result only logs its message.
     */
    public void checkCollection(final HashMap<String, Object> params){
        CollectionImp.InstanceHolder.instance.addFootprint(context, params, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                PayService.log(ItemDetailController.class.getName(), response);
                BaseBean baseBean;
                try {
                    // A malformed body prints the stack trace and stops here, before any success
                    // check.
                    baseBean = JSON.parseObject(response, BaseBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                if(baseBean == null){
                    return;
                }
                if(!baseBean.isSuccess()){
                    PayService.printLog(ItemDetailController.class.getName(), baseBean.getMsg());
                }else{
                    try {
                        CollectBean collectBean = JSON.parseObject(response, CollectBean.class);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailureWithCode(String response, int code) {
                PayService.log(ItemDetailController.class.getName(), response);
                // Only 502 shows the localized error toast; other codes are just logged.
                if(502 == code){
                    PayService.showToast(context,context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    public void loadCollectState(final String collectOpcode){
        // The query is keyed by collectOpcode, with collectType fixed to "0".
        HashMap<String, Object> params = SpanTextBuilder.mapOfTwo("collectOpcode", collectOpcode, "collectType", "0");
        CollectionImp.InstanceHolder.instance.queryCollection(context, params, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                PayService.log(ItemDetailController.class.getName(), response);
                try {
                    // If parsing yields null, the isSuccess call throws and the catch below
                    // swallows it, so no action is notified.
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    if(bean.isSuccess()){
                        CollectBean collectBean = JSON.parseObject(response, CollectBean.class);
                        if(collectionAction!=null){
                            // On success, the parsed data object is passed to
                            // collectionAction.result.
                            collectionAction.result(collectBean.getDataObj());
                        }

                    }else{
                        PayService.log(ItemDetailController.class.getName(), bean.getMsg());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureWithCode(String response, int code) {
                PayService.log(ItemDetailController.class.getName(), response);
                if(502 == code){
                    PayService.showToast(context,context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    /**
     * Uses the context argument rather than the field. The request is a GET to
     * Gateway.skuDetailUrl carrying skuNo and no headers.
     */
    public void sendSkuRequest(Context context,  String skuNo, INetworRequestListener listener){
        SanyNetworkRequest request = new SanyNetworkRequest();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> params = SpanTextBuilder.mapOf("skuNo", skuNo);
        request.headers = headers;
        request.params = params;
        request.method = "get";
        request.context = context;
        request.url = Gateway.skuDetailUrl;

        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                // Posting to the main handler lets the caller's listener touch views. With a null
                // listener the response is only logged.
                HandlerTask.InstanceHolder.instance.mainHandler.post(()-> {
                    PayService.printLog(ItemDetailController.class.getName(), response);
                    if(listener!=null){
                        listener.onFailure(response);
                    }
                });
            }

            @Override
            public void onFailureWithCode(String response, int code) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(()-> {
                    // The code is appended to the response text in the log, for example a body
                    // followed by 502.
                    PayService.printLog(ItemDetailController.class.getName(), response+code);
                    if(listener!=null){
                        listener.onFailureWithCode(response, code);
                    }
                });
            }
        });
    }

    public void addCollection(final String collectOpcode, final String collectOpnum, final String name, final String url, final String collectType){
        // collectOpnum is sent twice, under collectOpnum and collectOpnum1, alongside the name,
        // picture URL and the caller's collectType.
        HashMap<String,Object> params = SpanTextBuilder.mapOfTwo("collectOpcode", collectOpcode, "collectOpnum", collectOpnum);
        params.put("collectOpnum1",collectOpnum);
        params.put("collectOpcont", name);//内容
        params.put("collectOppic", url);//图片
        params.put("collectType", collectType);//标志位

        CollectionImp.InstanceHolder.instance.addCollection(context, params, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                PayService.log(ItemDetailController.class.getName(), response);
                try {
                    // Parsed directly as CollectBean. Success passes its data to onCollectSuccess
                    // and shows a fixed toast; otherwise the server's message is toasted.
                    CollectBean bean = JSON.parseObject(response, CollectBean.class);
                    if(bean.isSuccess()){
                        if(collectionAction!=null){
                            collectionAction.onCollectSuccess(bean.getDataObj());
                        }
                        PayService.showToast(context,"收藏成功");
                    }else{
                        PayService.showToast(context,bean.getMsg());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureWithCode(String response, int code) {
                PayService.log(ItemDetailController.class.getName(), response);
                if(502 == code){
                    PayService.showToast(context,context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    /**
     * 取消收藏
     * @param collectCode 收藏返回的收藏码
     */
    public void removeCollection(String collectCode){
        // collectType is fixed to "0" here as well. Success calls onCancelSuccess and shows a
        // fixed toast, while failure toasts the server's message.
        HashMap<String, Object> params = SpanTextBuilder.mapOfTwo("collectCode", collectCode, "collectType", "0");
        CollectionImp.InstanceHolder.instance.cancelCollection(context, params, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                PayService.log(ItemDetailController.class.getName(), response);
                try {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    if(bean.isSuccess()){
                        if(collectionAction!=null){
                            collectionAction.onCancelSuccess();
                        }
                        PayService.showToast(context,"取消成功");
                    }else{
                        PayService.showToast(context,bean.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureWithCode(String response, int code) {
                PayService.log(ItemDetailController.class.getName(), response);
                if(502 == code){
                    PayService.showToast(context,context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

}
