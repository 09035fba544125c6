/*
 * Handles the edit button. In detail-edit mode it sends the page's fence for update, but only if
 * the page has a listener. In any other mode it switches the page to mode 2 instead.
 */
package app.alsavan.edit;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;

public class EditClickListener implements View.OnClickListener {
    public final FencePage page;

	public EditClickListener(FencePage p) {
        page = p;
	}

	@Override
	@RequiresApi (api = Build.VERSION_CODES.N)
	public void onClick(View v) {
		if (page.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode() ) {
            if (page.listener != null) {
                page.updateAlsavan(page.activity, page.alsavanInfo, page.mode);
            }
		}else {
            page.applyMode(2);
        }
	}

}
