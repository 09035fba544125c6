/*
 * Presents an app update prompt built from version info and starts a download when the upgrade
 * button is tapped. showUpgrade is the entry point. It skips cases that should not prompt and
 * shows a new dialog. It then fills in the title, guide text and target version and decides
 * whether the prompt can be dismissed. Both the upgrade button and the close icon end in dismiss.
 */
package app.device.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;
import com.selbelia.comp.module.ui.R;

import app.device.ui.base.BaseDialog;
import e.o.a.c.o.upgrade.ApkUpgradeManager;

/**
 * 新版本更新提示框
 */

public class UpgradeDialog extends BaseDialog implements
        View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public TextView buttonView;
    public TextView subTitleView;
    public ImageView closeView;
    public Context ownerContext;
    public SanyAppVersionInfo versionInfo;
    public String upgradeUrl;
    public String pendingUrl;

    public UpgradeDialog(@NonNull Context context) {
        super(context, R.layout.dialog_upgrade);
        this.ownerContext = context;
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        buttonView = findViewById(R.id.tv_button);
        subTitleView = findViewById(R.id.tv_sub_title);
        closeView = findViewById(R.id.ui_iv_close);
        buttonView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Full width and content height, centered, set on the window from the constructor.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * 显示升级操作面板
     */
    public static void showUpgrade(Context context, SanyAppVersionInfo versionInfo,
                                   String upgradeUrl) {
        if (versionInfo == null) {
            return;
        }

        //202状态下已点击过则不再提示
        if (versionInfo.resultStatus == 202
                && context.getSharedPreferences("gradeInfo", Context.MODE_PRIVATE).getBoolean("GRADE_IS_CLICKED", false)) {
            return;
        }

        UpgradeDialog dialog = new UpgradeDialog(context);

        // Fields and texts are filled after show; the views already exist because the constructor
        // looked them up.
        dialog.show();
        dialog.versionInfo = versionInfo;
        dialog.upgradeUrl = upgradeUrl;
        //当前版本
        if (!TextUtils.isEmpty(versionInfo.currentVersion)){
            // Appends the current version to the layout's title text instead of replacing it.
            dialog.titleView.setText(dialog.titleView.getText()+"(当前版本:"+versionInfo.currentVersion+")");
        }
        //弹窗升级指南
        if (!TextUtils.isEmpty(versionInfo.guideMemo)) {
            dialog.contentView.setText(versionInfo.guideMemo);
        }
        //显示升级版本号
        if (!TextUtils.isEmpty(versionInfo.upgradeVersion)) {
            dialog.subTitleView.setText(versionInfo.upgradeVersion);
        }

        //203、206状态下弹窗不可取消
        if (versionInfo.resultStatus == 203 || versionInfo.resultStatus == 206) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.closeView.setVisibility(View.GONE);
        } else {
            // Any other status keeps the close icon visible and leaves the dialog cancelable.
            dialog.closeView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_button) {//立即升级
            // The download starts only while pendingUrl is null or empty, and in every case the
            // dialog is dismissed next.
            if (pendingUrl==null||pendingUrl.length()==0){
                ApkUpgradeManager.getInstance().downloadAndInstall(ownerContext, versionInfo, upgradeUrl);
            }
        }
        dismiss();
    }
}
