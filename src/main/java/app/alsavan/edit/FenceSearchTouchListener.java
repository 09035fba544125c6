/*
 * On any touch, a non-empty keyword triggers a device query by name using the fence's radius and
 * centre point; the touch is never consumed.
 */
package app.alsavan.edit;

import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索监听
 */
public class FenceSearchTouchListener implements View.OnTouchListener {

    public final FencePage fence;

    public FenceSearchTouchListener(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fence.keyword != null && fence.keyword.length() > 0) {
            if(fence.listener == null){return false;}
            if(fence.alsavanInfo == null || fence.alsavanInfo.getPonit() == null){return false;}
            // The point is expected as two comma-separated parts, passed on as the first and
            // second values.
            String[] ponitStr = fence.alsavanInfo.getPonit().split(",");
            fence.listener.queryDevicesByName(fence.activity, fence.keyword, fence.alsavanInfo.getAlsavanRadius(), ponitStr[0], ponitStr[1]);
        }
        return false;
    }
}
