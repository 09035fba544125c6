/*
 * Keeps the fence radius in step with the seek bar. Each change updates the label, stores the
 * radius, and asks the listener, cast to FenceController, to redraw the fence.
 */
package app.alsavan.edit;

import android.widget.SeekBar;

public class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FencePage page;

   public RadiusSeekBarListener(FencePage p){
       page= p;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    page.detailRadiusText.setText(progress + "km");
		// Progress counts kilometres: 3 stores 3000 and shows "3km".
		page.alsavanInfo.setAlsavanRadius((long) (progress * 1000));
        if (page.listener != null) {
            ((FenceController) page.listener).notifyFenceChanged(page.activity, page.alsavanInfo);
        }
    }
}
