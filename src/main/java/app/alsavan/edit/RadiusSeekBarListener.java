package app.alsavan.edit;

import android.app.Activity;
import android.widget.SeekBar;

import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import renlevo.core.FenceQueryCallback;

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
		page.alsavanInfo.setAlsavanRadius((long) (progress * 1000));
        if (page.listener != null) {
            FenceQueryCallback fenceQueryCallback= page.listener;
            Activity activity =page.activity;
            AlsavanInfoBean infoBean = page.alsavanInfo;
            FenceController fenceController= (FenceController)fenceQueryCallback;
            fenceController.notifyFenceChanged(activity, infoBean);
        }
    }
}
