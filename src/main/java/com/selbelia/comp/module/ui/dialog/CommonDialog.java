/*
 * Shows a two-button dialog from R.layout.common_dialog, and its onClick reacts to the cancel and
 * confirm views. Cancel calls onCancel on the listener. Confirm opens the login page scheme with
 * the listener's context. Both then dismiss the dialog.
 */
package com.selbelia.comp.module.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseDialog;

import app.login.service.LoginPageRedirect;

/**
 * Two-button dialog. listener must be a LoginPageRedirect, because onClick casts it without
 * checking.
 */
public class CommonDialog extends BaseDialog  implements View.OnClickListener{

    public TextView titleText,subTitleText,cancelButton,confirmButton;
    public View  divider;
    public String leftText, rightText, titleMemo, subTitleMemo, footerMemo, extraMemo;
    public CommonDialogListener listener;

    /**
     * Looks up the views after the BaseDialog constructor has set the layout; the text and memo
     * string fields are left null here.
     */
    public CommonDialog(@NonNull Context context) {
        super(context, R.layout.common_dialog);
        titleText = findViewById(R.id.msgtitle);
        subTitleText= findViewById(R.id.title_sub);
        cancelButton = findViewById(R.id.cancel);
        confirmButton= findViewById(R.id.confirm);
        divider=findViewById(R.id.line);

    }
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.cancel){
            if(listener!=null){
                ((LoginPageRedirect) listener).onCancel();
            }
        }else if(view.getId()==R.id.confirm){
            if(listener!=null){
                Context listenerContext = ((LoginPageRedirect) listener).context;
                SchemeJumpimp.InstanceHolder.INSTANCE.jump(listenerContext, "cpshopping://login/loginpage", 2);
            }
        }
        // Runs for any view passed in, including ids that match neither branch, and also when
        // listener is null.
        dismiss();
    }
}
