/*
 * Back button of the fence page. Detail and base-edit modes close the activity, detail-edit and
 * bind modes switch the page through applyMode, and any other mode ignores the click.
 */
package app.alsavan.edit;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;

public class BackClickListener implements View.OnClickListener {
    public final FencePage page;

	public BackClickListener(FencePage p) {
        page = p;
	}

	@Override
	@RequiresApi (api = Build.VERSION_CODES.N)
	public void onClick(View v) {
		if (page.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL.getCode()
				|| page.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()) {
			page.activity.finish();
		}
		else if(page.mode==AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()
				|| page.mode==AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode() ) {
			// A new fence in bind mode goes back to mode 3, the same mode confirm picks for new
			// fences. Every other case goes to mode 1.
			if (page.mode==AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()
					&&page.alsavanInfo.getNew()) {
				page.applyMode(3) ;
			}
			else {
				page.applyMode(1) ;
			}
		}
	}

}
