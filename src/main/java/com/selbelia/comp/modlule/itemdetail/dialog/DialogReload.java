/*
 * Shows a two-button dialog that lets the user retry loading goods or sign out. The listener is
 * typed as the empty IReLoad interface but is cast to ReloadAction in both click handlers, and
 * each handler dismisses the dialog after acting.
 */
package com.selbelia.comp.modlule.itemdetail.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.selbelia.comp.modlule.itemdetail.activity.ReloadAction;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseDialog;

public class DialogReload extends BaseDialog {


    /**
     * button_confi triggers the retry and button_signout the sign-out.
     */
    public Button button_confi, button_signout;

    public DialogReload(@NonNull Context context,IReLoad listener) {
        super(context, R.layout.module_itemdetail_dialogreload);
        button_confi = (Button) findViewById(R.id.confirm);
        button_signout = (Button) findViewById(R.id.signout);
        // Retries loadGoods with the callback's stored arguments and the activity's current mode.
        button_confi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReloadAction)listener).callback.activity.loadGoods(((ReloadAction)listener).callback.first,((ReloadAction)listener).callback.second, ((ReloadAction)listener).callback.activity.mode);
                dismiss();
            }
        });

        // Calls the listener's onSignOut before dismissing the dialog.
        button_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReloadAction)listener).onSignOut();
                dismiss();
            }
        });

    }

    /**
     * Has no methods; a listener that is not a ReloadAction is accepted here but fails with
     * ClassCastException on the first click.
     */
    public interface IReLoad{

    }
}
