/*
 * Receives the hot-word request reply. A non-empty reply is stored in the presenter's hotWordJson,
 * and message 1 is sent to the presenter's main-looper handler, which parses it into hot tags.
 */
package search.goods.list;

import android.os.Message;

import app.net.callback.StringCallback;
import common.util.CommonUtils;

/**
 * @ClassName: HotWordCallback
 * @Description: 热搜词接口回调
 */

public class HotWordCallback implements StringCallback {
    public final SearchPresenter presenter;

    public HotWordCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // An empty reply sends no message, so the hot tag area is left as it is.
        if (!CommonUtils.isEmpty(response)) {
            Message msg = new Message();
            // The field is written before the message is sent, so the handler reads this reply
            // when it runs.
            this.presenter.hotWordJson = response;
            msg.what = 1;
            this.presenter.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(String error, int requestCode) {

    }
}
