/*
 * Fetches the logged-in user's points with a GET request and publishes them through a LiveData
 * that views observe. loadUserPoints returns early without a session; otherwise the callback posts
 * either the parsed points or null.
 */
package app.mine.viewmodel;

import com.selbelia.comp.module.network.bean.ApiResultInfo;
import com.selbelia.comp.shopping.module.mine.bean.UserPointInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.callback.BaseCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.text.TextHelper;
import app.shop.login.UserSession;

import java.util.HashMap;

public class UserPointsViewModel extends ViewModel {

    /**
     * Holds the points object, or null when the response or its data was missing.
     */
    public MutableLiveData<UserPointInfo> pointsLiveData;

    public UserPointsViewModel() {
        pointsLiveData = new MutableLiveData<>();
    }

    public void loadUserPoints() {
        // Without a login no request is sent, and the LiveData keeps whatever value it had.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        RequestParams params = new RequestParams();
        HashMap headers = TextHelper.hashMapOf("User-Agent", "CompShopping");
        // The GET request still carries an empty body map.
        HashMap<String, Object> body = new HashMap<>();
        params.heads = headers;
        params.bodys = body;
        params.type = "get";
        params.url = ApiUrls.USER_POINTS_URL;
        NetworkRequesterImpl.getInstance()
                .sendRequest(params, new BaseCallback<UserPointInfo>(UserPointInfo.class) {
                    @Override
                    public void onResult(ApiResultInfo<UserPointInfo> info) {
                        if (info != null && info.dataObj != null) {
                            // postValue may be called from any thread and hands the value to the
                            // main thread for observers.
                            pointsLiveData.postValue((UserPointInfo) info.dataObj);
                        } else {
                            pointsLiveData.postValue(null);
                        }
                    }
                });
    }

}
