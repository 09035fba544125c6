/*
 * Keeps the checkout's selected delivery address and a fit quantity from the server as LiveData,
 * along with a plain list of the user's addresses. loadAddresses fetches the list, refills
 * addressList and, if nothing is selected yet, picks an address. loadFitQuantity then posts the
 * selected address and one item to the server, and parseQuantity turns the reply into quantity.
 * loadFitQuantity does nothing until selectedAddress holds a value, and because values arrive
 * through postValue, getValue sees them only after the main thread delivers the post.
 */
package e.o.a.b.a.checkout;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.modlule.itemdetail.bean.AddressInfo;
import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.util.CollectionUtils;

/**
 * 地址选择逻辑
 */
public class AddressViewModel extends ViewModel {
    /**
     * Posted as null when the user has no addresses or the address reply is empty.
     */
    public MutableLiveData<AddressInfo> selectedAddress;// 当前地址
    public MutableLiveData<Integer> quantity;// 适宜
    /**
     * Holds only the latest reply, because each successful response clears it first. It is a plain
     * list, so changing it notifies no observer.
     */
    public List<AddressInfo> addressList;// 地址列表

    public AddressViewModel() {
        selectedAddress = new MutableLiveData<>();
        quantity = new MutableLiveData<>();
        addressList = new ArrayList<>();
    }

    /**
     * 获取适宜的量
     */
    public void loadFitQuantity(Context context, ContentObj content, int buyCount) {
        // Returns without posting anything, so quantity keeps its old value.
        if (content == null || selectedAddress.getValue() == null)
            return;

        RequestParams entity = new RequestParams();
        entity.heads = TextHelper.singletonMap("User-Agent", "CompShopping");
        entity.context = context;

        HashMap<String, Object> bodys = new HashMap<>();
        AddressInfo address = selectedAddress.getValue();
        // The request body is one form field, paramStr, holding the address codes, version V2 and
        // a goods array with exactly this one item.
        JSONObject param = new JSONObject();
        param.put("provinceCode", address.provinceCode);
        param.put("cityCode", address.cityCode);
        param.put("version", "V2");
        JSONArray itemArray = new JSONArray();
        param.put("goods", itemArray);

        JSONObject itemObj = new JSONObject();
        itemArray.add(itemObj);
        itemObj.put("userinfoCode", content.getMemberCode());
        itemObj.put("userinfoName", content.getMemberName());
        itemObj.put("skuNo", content.getSkuNo());
        itemObj.put("skuName", content.getSkuName());
        // buyCount is sent unchecked, so zero or negative counts reach the server as given.
        itemObj.put("num", buyCount);
        itemObj.put("goodsAhnum", content.getGoodsAhnum());
        itemObj.put("goodsType", content.getGoodsType());
        itemObj.put("goodsCode", content.getGoodsCode());
        bodys.put("paramStr", param);
        entity.bodys = bodys;
        entity.type = "post";
        entity.url = ApiUrls.fitQuantityUrl;
        NetworkRequesterImpl.getInstance().sendRequest(entity, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                parseQuantity(response);
            }

            @Override
            public void onError(String err, int code) {
                // A network error posts 0, the same value a real zero fit would give.
                quantity.postValue(0);
            }
        });
    }

    /**
     * 获取地址列表
     */
    public void loadAddresses(Context context) {
        // When the user is not logged in, no request is made and the list and selection stay as
        // they were.
        if(!ToastUtils2.isLoggedIn())
            return;
        RequestParams entity = new RequestParams();
        entity.heads = TextHelper.singletonMap("User-Agent", "CompShopping");
        entity.context = context;
        entity.type = "get";
        entity.url = ApiUrls.addressListUrl;
        NetworkRequesterImpl.getInstance().sendRequest(entity, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // The list is cleared before parsing, so an empty or unparseable reply leaves it
                // empty.
                if(addressList != null){
                    addressList.clear();
                }
                if (TextUtils.isEmpty(response)) {
                    selectedAddress.postValue(null);
                    return;
                }
                try {
                    List<AddressInfo> addresses = JSON.parseArray(response, AddressInfo.class);
                    if (CollectionUtils.isEmpty(addresses)) {// 没有地址
                        selectedAddress.postValue(null);
                        return;
                    }
                    if(addressList == null){
                        addressList = addresses;// 地址列表
                    } else {
                        addressList.addAll(addresses);
                    }

                    // An address is picked only when nothing is selected, so an existing selection
                    // survives reloads. Example: addresses A (addressDefault "0") and B ("1")
                    // select B, while with no "1" anywhere A, the first, is kept.
                    if (selectedAddress.getValue() == null) {// 当前地址为空
                        AddressInfo address = addressList.get(0);// 默认第一个
                        for (AddressInfo bean : addressList) {
                            if (TextUtils.equals(bean.addressDefault, "1")) {
                                address = bean;
                                break;
                            }
                        }
                        if (address == null)
                            return;
                        selectedAddress.postValue(address);// 设为当前地址
                    }else {
                        AddressInfo address = selectedAddress.getValue();
                        selectedAddress.postValue(address);
                    }
                } catch (Exception e) {
                    // A parse failure only prints the trace, so the list stays cleared while
                    // selectedAddress keeps its previous value.
                    e.printStackTrace();
                }
            }

            // A failure leaves both the list and the selection untouched, since clearing happens
            // only on success.
            @Override
            public void onError(String err, int code) {
            }
        });
    }

    /**
     * 解析适宜的量
     */
    public final void parseQuantity(String data) {
        // An empty reply posts 0. A reply lacking dataObj, its first item or fit instead returns
        // without posting, which leaves quantity unchanged.
        if (TextUtils.isEmpty(data)) {
            quantity.postValue(0);
            return;
        }
        try {
            JSONObject content = JSON.parseObject(data);
            if (content == null)
                return;
            JSONArray dataObj = content.getJSONArray("dataObj");
            if (dataObj == null || dataObj.size() == 0) {
                return;
            }
            JSONObject item = dataObj.getJSONObject(0);
            if (item == null)
                return;
            JSONObject fit = item.getJSONObject("fit");
            if (fit == null)
                return;

            // The float is truncated toward zero, so 2.9 posts 2. A missing or non-numeric
            // quantity throws here and ends in the catch, which posts 0.
            int qty = fit.getFloat("quantity").intValue();
            quantity.postValue(qty);

        } catch (Exception e) {
            e.printStackTrace();
            quantity.postValue(0);
        }
    }
}
