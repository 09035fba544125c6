/*
 * Runs a countdown for a synopsis layout. Each tick writes the remaining time, formatted by the
 * layout's generateTime, into timeText. On finish it shows firstLayout, hides the discount-tag and
 * seckill layouts and asks the hosting ItemDetailActivity to reload, so the layout's viewContext
 * must be that activity.
 */
package e.o.a.b.a.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.widget.SynopsisLayoutView;

public class SynopsisCountdown extends CountDownTimer {
    public final SynopsisLayoutView layout;

    public SynopsisCountdown(SynopsisLayoutView layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String time = layout.generateTime(millisUntilFinished);
        layout.timeText.setText(time);
    }

    @Override
    public void onFinish() {
        cancel();
        layout.firstLayout.setVisibility(View.VISIBLE);
        layout.discountTagsLayout.setVisibility(View.GONE);
        layout.seckillLayout.setVisibility(View.GONE);
        ((ItemDetailActivity)layout.viewContext).retryLoad();
    }

}
