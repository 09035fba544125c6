/*
 * Handles the first tap on reject. Instead of closing, it replaces the privacy text with a short
 * notice whose 《隐私政策》 part is a link, relabels both buttons, and rebinds the reject button so that
 * a second tap exits through ExitClickListener.
 */
package app.privacy.dialog;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * 拒绝点击事件监听器
 */
public class RejectClickListener implements View.OnClickListener {

    public final PrivacyDialog dialog;

    public RejectClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String content = "我们将充分尊重并保护你的隐私，关于个人信息使用的详细信息可查看《隐私政策》。若不同意隐私政策，我们将无法正常提供服务。";
        TextView tvPrivacyText = dialog.privacyText;
        PrivacyLinkSpan linkSpan = new PrivacyLinkSpan(this.dialog);
        SpannableString spannableString = new SpannableString(content);
        // Offsets 31 to 37 cover exactly 《隐私政策》 in content, so any edit to the sentence means
        // recounting them.
        spannableString.setSpan(linkSpan, 31, 37, spannableString.SPAN_INCLUSIVE_INCLUSIVE);

        tvPrivacyText.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass taps to the span.
        dialog.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.acceptView.setText("同意并继续");
        dialog.rejectView.setText("不同意并退出应用");
        dialog.rejectView.setOnClickListener(new ExitClickListener(dialog));
    }

}
