package jalvavan.ccb.llbt.ccbpaylibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Error dialog of the pay desk: title, error message and trace id, one confirm button. Set the
 * fields before show().
 */
public class HttpDialog extends AlertDialog {

    public String title;
    public String errorMessage;
    public String traceId;
    public String yesText;
    public onYesOnclickListener yesListener;

    public HttpDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(title);
        StringBuilder message = new StringBuilder(errorMessage == null ? "" : errorMessage);
        if (!TextUtils.isEmpty(traceId)) {
            message.append("\n").append(traceId);
        }
        setMessage(message.toString());
        setButton(BUTTON_POSITIVE, yesText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
                dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * Called when the confirm button is tapped; the dialog closes afterwards.
     */
    public interface onYesOnclickListener {
        default void onYesClick() {
        }
    }
}
