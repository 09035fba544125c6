package app.alsavan.edit;

import android.view.View;

import com.selbelia.comp.module.valtenix.R;

public class DeleteClickListener implements View.OnClickListener {
    public final FencePage page;

	public DeleteClickListener(FencePage p) {
        page = p;
	}

	@Override
	public void onClick(View v) {
        if (page.deleteDialog != null) {
            // The title is the confirm text followed by the fence id, e.g. "X" with id 5 gives "X5".
            String title = page.activity.getResources().getString(R.string.alsavan_delete_confirm_title) + page.alsavanInfo.getAlsavanId();
            page.deleteDialog.titleText = title;
            page.deleteDialog.bindContent();
            page.deleteDialog.show();
        }
	}

}
