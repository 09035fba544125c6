/*
 * Handles the address picker's close icon by dismissing that dialog on every tap.
 */
package app.itemdetail.dialog;

import android.view.View;

/**
 * 关闭点击事件监听器
 */
public class DismissClickListener implements View.OnClickListener {

    public final AddressSelectDialog host;

    public DismissClickListener(AddressSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // 关闭对话框
        host.dismiss();
    }


}
