/*
 * Confirmation dialog with a title, a subtitle and up to two buttons, where each part is shown
 * only when it has text. Callers set the texts and the listener, then call bindContent to push
 * them into the views before showing; bindContent returns the dialog for chaining. Either button
 * notifies the listener and then dismisses the dialog.
 */
package app.device.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.R;

import app.device.ui.base.BaseDialog;
import app.util.AppUtils2;

/**
 * 通用的对话框
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmButton;
    public TextView cancelButton;
    public View divider;
    public String titleText;
    public String subtitleText;
    public String cancelText;
    public String confirmText;
    /**
     * Colours are strings handed to AppUtils2.parseColor and are applied only when non-empty; they
     * have no setters, so callers set these fields directly.
     */
    public String cancelColor;
    public String confirmColor;
    public CommonDialogListener listener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.layout.common_dialog);
        titleView = findViewById(R.id.msgtitle);
        subtitleView = findViewById(R.id.title_sub);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        divider = findViewById(R.id.line);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The setters only store values, so changes made after this call are not shown until it runs
     * again.
     */
    public CommonDialog bindContent() {
        if (TextUtils.isEmpty(titleText))
            titleView.setVisibility(View.GONE);
        else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        // The subtitle is only updated while its view is empty. Once the view shows text, later
        // calls leave it unchanged even if subtitleText has changed.
        if(TextUtils.isEmpty(subtitleView.getText().toString())){
            if (TextUtils.isEmpty(subtitleText))
                subtitleView.setVisibility(View.GONE);
            else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitleText);
            }
        }

        // A button with empty text is hidden and gets no click listener, so a dialog given only
        // confirmText shows a single button.
        if(!TextUtils.isEmpty(cancelText)){
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(this);

            if(!TextUtils.isEmpty(cancelColor)){
                cancelButton.setTextColor(AppUtils2.parseColor(cancelColor));
            }

        }else{
            cancelButton.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(confirmText)){
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText);
            confirmButton.setOnClickListener(this);
            if(!TextUtils.isEmpty(confirmColor)){
                confirmButton.setTextColor(AppUtils2.parseColor(confirmColor));
            }

        }else{
            confirmButton.setVisibility(View.GONE);
        }

        // The divider sits between the two buttons, so it shows only when both texts are
        // non-empty.
        if(TextUtils.isEmpty(cancelText) || TextUtils.isEmpty(confirmText)){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }

        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.cancel){
            if(listener!=null) listener.onCancel();
        }else if(id == R.id.confirm){
            if(listener!=null) listener.onConfirm();
        }
        // Dismiss runs after the callback for both buttons, and a null listener still closes the
        // dialog.
        this.dismiss();
    }
}
