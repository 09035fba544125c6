/*
 * Shows a bottom sheet listing open group-buy records for one goods code. The constructor wraps
 * the caller's item listener so that a tap first dismisses the dialog and then forwards the
 * record. onCreate sizes the window, attaches a GroupBuyRecordAdapter that shows every record, and
 * requests the records. GroupBuyRecordCallback delivers them back into that adapter.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.device.ui.base.BaseDialog;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.ui.groupbuy.GroupBuyRecordAdapter;
import app.net.api.ApiUrls;
import e.o.a.c.o.list.OnItemClickListener;

import java.util.HashMap;

/**
 * 拼团记录弹窗
 */
public class GroupBuyRecordDialog extends BaseDialog {

    public GroupBuyRecordAdapter groupBuyAdapter;

    public final String goodsCode;
    public final OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem> itemListener;

    public GroupBuyRecordDialog(@NonNull Context context, String goodsCode, OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem> listener) {
        super(context, R.layout.cpmainengin_dialog_detail_group_buy_record);
        this.goodsCode = goodsCode;

        // The wrapper dismisses before forwarding, and it still closes the dialog when the
        // caller's listener is null.
        itemListener = new OnItemClickListener<DeviceDetailInfo.GroupBuyRecordItem>() {
            @Override
            public void onItemClick(View view, DeviceDetailInfo.GroupBuyRecordItem data, int position) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(view, data, position);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        findViewById(R.id.ivClose).setOnClickListener(new GroupBuyDismissClickListener(this));

        // 弹窗-列表-拼团记录
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing true makes the adapter show all filtered records instead of at most two.
        groupBuyAdapter = new GroupBuyRecordAdapter(itemListener, true);
        recyclerView.setAdapter(groupBuyAdapter);

        // 拼团记录
        RequestParams params2 = new RequestParams();
        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("goodsCode", goodsCode);
        params2.bodys = bodys;
        params2.type = "get";
        params2.url = ApiUrls.groupBuyRecordUrl;
        NetworkRequesterImpl.getInstance().sendRequest(params2, new GroupBuyRecordCallback(GroupBuyRecordDialog.this));
    }
}
