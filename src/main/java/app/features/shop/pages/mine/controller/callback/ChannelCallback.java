package app.features.shop.pages.mine.controller.callback;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

/**
 * Shows dataObj.total of the channel reply as the footprint count; "0" when it has none or fails.
 */
public class ChannelCallback implements INetworRequestListener {
    public final MineControllerFragment owner;

    public ChannelCallback(MineControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String reply) {
        owner.footprintText.setText(CollectCallback.totalOf(reply));
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        owner.footprintText.setText("0");
    }
}
