/*
 * Drives a ViewPager2 carousel on the main thread by posting delayed messages to itself: message 1
 * advances one page and then reschedules itself, 3 starts the cycle, and 2 stops it. Only a weak
 * reference to the pager is kept, so the loop quietly ends once the pager is gone or has no
 * adapter.
 */
package e.o.a.c.o.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

public class AutoScrollHandler extends Handler {

    public final WeakReference<ViewPager2> pagerRef;

    public final long delayMillis;

    public AutoScrollHandler(ViewPager2 viewPager) {
        super(Looper.getMainLooper());

        pagerRef = new WeakReference<>(viewPager);
        // Three seconds between page advances.
        delayMillis = 3 * 1000;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        // Each message first drops any queued advance, so at most one advance is pending
        // afterwards and repeated start messages do not speed the cycle up.
        if (hasMessages(1)) {
            removeMessages(1);
        }

        // 1: 滚动到下一页, 2: 停止滚动, 3: 重新开始滚动
        switch (msg.what) {
            case 1:
                ViewPager2 viewPager = pagerRef.get();
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                // Wraps from the last page to the first; e.g. with 5 items, page 4 goes to 0 and
                // page 2 goes to 3.
                int next = viewPager.getCurrentItem() == viewPager.getAdapter().getItemCount() - 1 ? 0 : viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next);
                break;
            case 2:
                removeMessages(3);
                return;
            case 3:
                break;
            default:
                return;
        }

        sendEmptyMessageDelayed(1, delayMillis);
    }
}
