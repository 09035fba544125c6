/*
 * Click listener that shows a short toast asking the user to tap the edit button, unless the
 * page's name input already has focus.
 */
package app.alsavan.edit;

import android.view.View;
import android.widget.Toast;

public class EditFocusClickListener implements View.OnClickListener {
  public final FencePage owner;

  public EditFocusClickListener(FencePage page) {
    owner = page;
  }

  @Override
  public void onClick(View view) {
    if (owner.nameInput.hasFocus()) {
      return;
    }
    Toast.makeText(owner.activity, "请点击编辑按钮", Toast.LENGTH_SHORT).show();
  }
}
