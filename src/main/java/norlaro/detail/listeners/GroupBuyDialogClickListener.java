/*
 * Each click builds and shows a new GroupBuyRecordDialog with the stored title and item callback,
 * using the clicked view's context. The head view passed to the constructor is not kept.
 */
package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;
import e.o.a.c.o.list.OnItemClickListener;
import app.ui.dialog.GroupBuyRecordDialog;

public class GroupBuyDialogClickListener implements View.OnClickListener {

    public final String title;
    public final OnItemClickListener callback;

    public GroupBuyDialogClickListener(MainEngineDetailHeadView headView, String title, OnItemClickListener callback) {
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        new GroupBuyRecordDialog(v.getContext(), title, callback).show();
    }
}
