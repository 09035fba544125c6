/*
 * Shows a message dialog with confirm and cancel buttons, both routed to onClick. Confirm calls
 * CartFragment.deleteGoods with the listener's fragment and shopcarlist, and cancel calls the
 * listener's onClose. Either button then dismisses the dialog.
 */
package app.cart.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.shoppingcar.callback.CartActionListener;
import app.device.ui.base.BaseDialog;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.R;

public class ConfirmDialog extends BaseDialog {
    public interface ConfirmListener {
        void onConfirm();

        void onClose();
    }

    public ConfirmListener listener;
    public TextView confirmButton, cancelButton;

    public ConfirmDialog(@NonNull Context context, String title, ConfirmListener listener) {
        super(context, R.layout.shoppingcar_dialogmessage);
        this.listener = listener;

        // An empty or null title leaves the title text that the layout already has.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = findViewById(R.id.msgtitle);
            titleText.setText(title);
        }

        //取消、确认按钮
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this::onClick);
        cancelButton.setOnClickListener(this::onClick);
    }

    /**
     * Both branches cast the listener to CartActionListener, so a listener of any other
     * ConfirmListener type fails here. A null listener only dismisses. Confirm goes to
     * CartFragment.deleteGoods rather than to the listener's onConfirm.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            if (listener != null) {
                CartActionListener actionListener = (CartActionListener) listener;
                CartFragment.deleteGoods(actionListener.fragment, actionListener.shopcarlist);
            }
        }
        if (id == R.id.cancel) {
            if (listener != null)
                ((CartActionListener) listener).onClose();
        }

        // Runs after either branch, so every click on either button closes the dialog.
        dismiss();
    }
}
