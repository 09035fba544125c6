package app.alsavan.edit;

import android.view.View;

public class NameEditClickListener implements View.OnClickListener {
    public final FencePage page;

	public NameEditClickListener(FencePage p) {
        page = p;
	}

	@Override
	public void onClick(View v) {
        if (page.deleteDialog != null) {
            // Each click appends the id to the current title. A title "X" with id 5 becomes "X5",
            // then "X55".
            String title = page.deleteDialog.titleText + page.alsavanInfo.getAlsavanId();
            page.deleteDialog.titleText = title;
            page.deleteDialog.show();
        }
	}

}
