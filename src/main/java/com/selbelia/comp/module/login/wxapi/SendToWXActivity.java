/*
 * Shows a result string passed in through the launching intent and closes the screen when its
 * button is tapped.
 */
package com.selbelia.comp.module.login.wxapi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selbelia.comp.module.login.R;
import com.selbelia.comp.module.ui.base.BaseActivity;

public class SendToWXActivity extends BaseActivity {
    public TextView resultText;
    public Button loginButton;

    @Override
    public int getLayoutId() {
        return R.layout.sendtowxactivity;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The extra may be absent, in which case this is null and the emptiness check below skips
        // it.
        String result = getIntent().getStringExtra("result");
        resultText = (TextView) this.findViewById(R.id.resultText);
        loginButton = (Button) this.findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On a null or empty result the text view keeps whatever text its layout gives it.
        if (!TextUtils.isEmpty(result)) {
            resultText.setText(result);
        }
    }
}
