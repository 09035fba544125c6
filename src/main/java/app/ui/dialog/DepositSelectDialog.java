/*
 * Shows a bottom sheet listing deposit SKUs so the user can pick one and confirm. onCreate sizes
 * the window, wires the close and confirm listeners and builds DepositAdapter. Taps on a row go
 * through DepositItemCallback into the adapter's selectedIndex, which the confirm listener later
 * reads together with type and code. The first SKU starts selected because selectedIndex begins at
 * 0.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.device.ui.base.BaseDialog;
import app.ui.decoration.SpaceItemDecoration;
import app.text.TextHelper;
import app.util.AppUtils2;
import app.price.PriceFormatter;
import e.o.a.c.o.list.ListMarker;
import app.util.CollectionUtils;

import java.util.List;

/**
 * 选择定金 弹窗
 */
public class DepositSelectDialog extends BaseDialog {

    public final List<DeviceDetailInfo.SkuInfo> skus;
    /**
     * Null until onCreate runs; the confirm listener reads its selectedIndex.
     */
    public DepositAdapter depositAdapter;
    /**
     * Decides which extra code the confirm listener sends: none for 0, openCode for 1, tuanCode
     * for 2.
     */
    public final int type;// 0-立即购买 1-开团 2-参团
    /**
     * Group code passed on to the deposit page; it is empty for the buy-now constructor.
     */
    public final String code;


    public DepositSelectDialog(@NonNull Context context, List<DeviceDetailInfo.SkuInfo> skus) {
        super(context, R.layout.cpmainengin_dialog_detail_deposit_select);
        // Buy-now form: type 0 and an empty code, so only skuId is sent on confirm.
        type = 0;
        this.code = "";
        this.skus = skus;
    }

    public DepositSelectDialog(@NonNull Context context, int type, String code, List<DeviceDetailInfo.SkuInfo> skus) {
        super(context, R.layout.cpmainengin_dialog_detail_deposit_select);
        this.type = type;
        this.code = code;
        this.skus = skus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, wrap-content height and bottom gravity make the dialog appear as a bottom
        // sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        // 关闭
        findViewById(R.id.ivClose).setOnClickListener(new DepositDismissClickListener(this));
        // 确定
        findViewById(R.id.tvConfirm).setOnClickListener(new DepositConfirmClickListener(this));

        // 弹窗-列表-选择定金
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 10 dp gap between rows, converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils2.dpToPx(10.0F)));
        depositAdapter = new DepositAdapter(skus);
        recyclerView.setAdapter(depositAdapter);
    }

    /**
     * Holds one deposit row; selectedPosition is the bound position, written by onBindViewHolder
     * and read on tap.
     */
    public static class DepositViewHolder extends RecyclerView.ViewHolder {

        public final TextView priceTitleView;
        public final TextView priceView;
        public final TextView descView;
        public final View priceLayout;
        public int selectedPosition;

        public DepositViewHolder(@NonNull View itemView, ListMarker listener) {
            super(itemView);
            priceTitleView = itemView.findViewById(R.id.tvPriceTitle);
            priceView = itemView.findViewById(R.id.tvPrice);
            descView = itemView.findViewById(R.id.tvDesc);
            priceLayout = itemView.findViewById(R.id.priceLayout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Uses the position stored at bind time rather than asking the adapter, so
                        // it is correct only once the row has been bound.
                        int position = selectedPosition;
                        // The cast requires the listener to be a DepositItemCallback, which
                        // onCreateViewHolder always passes.
                        DepositItemCallback callback = (DepositItemCallback) listener;
                        // 保存选中的定金
                        callback.adapter.selectedIndex = position;
                        // 界面数据刷新，展示选中定金的UI
                        callback.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * adapter:选择定金
     */
    public static class DepositAdapter extends RecyclerView.Adapter {

        public List<DeviceDetailInfo.SkuInfo> skus;// 定金选择

        // 当前选择的定金下标
        public int selectedIndex = 0;

        public DepositAdapter(List<DeviceDetailInfo.SkuInfo> skus) {
            this.skus = skus;
        }

        @Override
        public int getItemCount() {
            // A null or empty SKU list gives zero rows, so onBindViewHolder never runs on it.
            return CollectionUtils.isEmpty(skus) ? 0 : skus.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cpmainengin_item_detail_deposit, parent, false);
            // Each holder gets its own callback, and every callback points at this adapter.
            return new DepositViewHolder(view, new DepositItemCallback(this));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DepositViewHolder depositViewHolder = (DepositViewHolder) holder;
            DeviceDetailInfo.SkuInfo skuInfo = skus.get(position);
            // Every row is recoloured on each bind, so the full refresh after a tap moves the
            // highlight. For example, tapping row 2 sets selectedIndex to 2: row 2 gets the
            // selected background and red text, and the previously selected row returns to the
            // normal style.
            boolean selected = selectedIndex == position;
            depositViewHolder.selectedPosition = position;
            if (selected) {
                depositViewHolder.priceLayout.setBackgroundResource(R.drawable.bg_deposit_select_price_selected);
                depositViewHolder.priceTitleView.setTextColor(CollectionUtils.getColor(R.color.cart_C6000B));
                depositViewHolder.priceView.setTextColor(CollectionUtils.getColor(R.color.cart_C6000B));
            } else {
                depositViewHolder.priceLayout.setBackgroundResource(R.drawable.bg_deposit_select_price_normal);
                depositViewHolder.priceTitleView.setTextColor(CollectionUtils.getColor(R.color.color_80000000));
                depositViewHolder.priceView.setTextColor(CollectionUtils.getColor(R.color.color_111111));
            }
            depositViewHolder.priceView.setText(PriceFormatter.format(skuInfo.pricesetNprice, 0));
            // A remark is shown after a fixed deposit-benefit prefix; without a remark the text is
            // cleared so that a recycled row does not keep an earlier remark.
            if (!TextUtils.isEmpty(skuInfo.skuRemark)) {
                StringBuilder builder = TextHelper.newStringBuilderFrom("定金权益：");
                TextHelper.setTextViewFromBuilder(builder, skuInfo.skuRemark, depositViewHolder.descView);
            } else {
                depositViewHolder.descView.setText("");
            }
        }
    }
}
