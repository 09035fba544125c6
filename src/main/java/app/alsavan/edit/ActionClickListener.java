package app.alsavan.edit;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
  public final FencePage owner;

  public ActionClickListener(FencePage page) {
    owner = page;
  }

  @Override
  public void onClick(View view) {
    // Every click goes to the page's static openAlarmRecord with its owner.
    FencePage.openAlarmRecord(owner);
  }
}
