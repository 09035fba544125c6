/*
 * Clickable span for the policy link in the reject notice. A tap opens the policy page built by
 * ApiUrls.buildUrl through RouterNavigator. When drawn, the link shows in red without an
 * underline.
 */
package app.privacy.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.mainbox.R;

import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;
import app.resources.ResourceHelper;

/**
 * 隐私点击事件
 */
public class PrivacyLinkSpan extends ClickableSpan {

    public final PrivacyDialog dialog;

    public PrivacyLinkSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View view) {
        RouterNavigator.openPageWithParams(dialog.context, ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/mine/policy?value=2"),null,1);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // super applies the link colour and turns on underlining. The two lines after it override
        // both.
        super.updateDrawState(textPaint);
        textPaint.setColor(ResourceHelper.getColor(R.color.red));
        textPaint.setUnderlineText(false);
    }
}
