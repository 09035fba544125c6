/*
 * On each touch, asks the page to bind its search input to its device sheet, then returns false so
 * the touch still reaches the view.
 */
package app.alsavan.edit;

import android.view.MotionEvent;
import android.view.View;

public class SearchFocusTouchListener implements View.OnTouchListener {
  public final FencePage owner;

  public SearchFocusTouchListener(FencePage page) {
    owner = page;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    owner.bindFocusSheet(owner.searchInput, owner.deviceSheet);
    return false;
  }
}
