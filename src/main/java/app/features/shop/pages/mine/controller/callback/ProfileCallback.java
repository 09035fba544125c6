package app.features.shop.pages.mine.controller.callback;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

/**
 * The profile reply (delivered through onFailure) fills the user header; a coded failure shows the
 * logged-out header.
 */
public class ProfileCallback implements INetworRequestListener {
    public final MineControllerFragment owner;

    public ProfileCallback(MineControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String reply) {
        MineControllerFragment.parseUserInfoFor(owner, reply);
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        MineControllerFragment.refreshDefaultUser(owner);
    }
}
