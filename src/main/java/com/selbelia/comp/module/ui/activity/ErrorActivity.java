/*
 * Shows a network error screen with a close icon and a refresh label, both handled by onClick. The
 * close icon finishes the activity. Refresh checks the active network and shows a toast when there
 * is no network or it is not connecting; otherwise it does nothing further.
 */
package com.selbelia.comp.module.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseActivity;

import app.route.ToastUtils2;

public class ErrorActivity extends BaseActivity implements View.OnClickListener {
    public ImageView closeView;
    public TextView refreshView;

    @Override
    public int getLayoutId() {
        return R.layout.ui_wifierror;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        this.closeView = (ImageView) findViewById(R.id.iv_complete);
        this.refreshView = (TextView) findViewById(R.id.tv_refresh);
        this.refreshView.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on views other than the two registered ones fall through this check and are
        // ignored.
        if (id != R.id.iv_complete) {
            if (id != R.id.tv_refresh) {
                return;
            }
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so it takes the same toast path
            // as a disconnected one.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
                ToastUtils2.showToast((Context) this, (Object) getString(R.string.module_ui_isetWorkMsg));
                return;
            }
            return;
        }
        finish();
    }
}
