/*
 * Selection listener that plays the banner video only while its page is selected. The first
 * PlayerView selected is only remembered, not started. After that, selecting that player starts it
 * and selecting any other item pauses it.
 */
package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.module.ui.widget.PlayerView;
import com.selbelia.comp.module.ui.widget.UiBannerView;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;

// Banner播放视频
public class HeadBannerPlayerListener implements UiBannerView.OnItemSelectListener {
    public PlayerView player;

    public HeadBannerPlayerListener(MainEngineDetailHeadView headView) {
    }

    @Override
    public void onItemSelected(View item, int index) {
        if (player == null) {
            if (item instanceof PlayerView) {
                player = (PlayerView) item;
            }
            return;
        }

        if (item == player) {
            player.startPlay();
        } else {
            player.pausePlay();
        }
    }
}
