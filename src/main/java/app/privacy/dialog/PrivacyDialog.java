/*
 * Shows the privacy terms read from the privacy.txt asset and wires the accept and reject buttons
 * to their listeners. The dialog cannot be cancelled by back or outside taps, so it closes only
 * through a button. Accept goes through AcceptClickListener. Reject swaps the text for a short
 * notice with a policy link and turns the reject button into an exit button. The listeners share
 * this dialog's public views and callback field.
 */
package app.privacy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.mainbox.R;

import app.device.ui.base.BaseDialog;
import app.util.AppUtils2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 用户隐私弹框
 */
public class PrivacyDialog extends BaseDialog {
    public TextView privacyText;
    public TextView acceptView;
    public TextView rejectView;
    public DialogCallback callback;

    /**
     * The asset is read on the calling thread, and lines are joined with "\n", so the text always
     * ends with a newline. A read error is printed and leaves the text view as the layout set it.
     * IOException can escape only from the close in finally.
     */
    public PrivacyDialog(@NonNull Context context, DialogCallback callback) throws IOException {
        super(context, R.layout.dialog_privacy);
        this.callback = callback;
        acceptView = findViewById(R.id.tvAccept);
        rejectView = findViewById(R.id.tvReject);
        acceptView.setOnClickListener(new AcceptClickListener(this));
        rejectView.setOnClickListener(new RejectClickListener(this));
        privacyText = findViewById(R.id.tvPrivacyText);
        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open("privacy.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String text;
            while ((text = reader.readLine()) != null) {
                stringBuilder.append(text);
                stringBuilder.append("\n");
            }
            privacyText.setText(stringBuilder.toString());
            inputStream.close();
            inputStreamReader.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is the screen width minus 40dp, which leaves 20dp on each side once the dialog
        // is centred.
        lp.width = AppUtils2.getScreenWidth() - AppUtils2.dp2px(40f);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * An empty type. AcceptClickListener casts the stored callback to SplashPresenterCallback to
     * reach its activity.
     */
    public interface DialogCallback {
    }
}
