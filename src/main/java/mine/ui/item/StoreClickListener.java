/*
 * Click handler for the store area of a goods card. It opens the store page for the memberCode
 * captured at bind time.
 */
package mine.ui.item;

import android.view.View;

public class StoreClickListener implements View.OnClickListener {
    public final GoodsItemTemplate template;
    public final String memberCode;

    public StoreClickListener(GoodsItemTemplate template, String memberCode) {
        this.template = template;
        this.memberCode = memberCode;
    }

    @Override
    public void onClick(View view) {
        template.openMyStore(memberCode);
    }
}
