/*
 * Keeps the radius label and the fence's stored radius in step with the seek bar, then tells the
 * listener the fence changed; touch start and stop are ignored.
 */
package app.alsavan.edit;

import android.widget.SeekBar;

public class RadiusSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final FencePage fence;

    public RadiusSeekBarListener2(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress too, such as the plus and minus buttons, since
        // fromUser is not checked.
        fence.radiusValueText.setText(progress + "km");
        // 进度以km显示，半径按米保存
        fence.alsavanInfo.setAlsavanRadius(Long.valueOf(progress * 1000));
        // The radius is saved even with no listener, and only the notification is skipped; e.g.
        // progress 5 shows "5km" and stores 5000.
        if(fence.listener == null){return;}
        fence.listener.notifyFenceChanged(fence.activity, fence.alsavanInfo);
    }
}
