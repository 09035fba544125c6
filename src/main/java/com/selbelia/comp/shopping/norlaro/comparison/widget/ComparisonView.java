/*
 * Shows two goods side by side above a list of parameter rows, and lets the user replace either
 * side from a popup list. The host screen binds the left goods with bindGoodsInfo, supplies the
 * ViewModel and the selectable list through setGoodList, and pushes rows into onParamsChanged.
 * leftGoodsNo and rightGoodsNo record which goods each side shows. showGoodsChooseWindow uses them
 * to preselect that item and hands the tapped side to ComparisonSelection. Until a non-empty list
 * has been set, tapping either slot opens nothing.
 */
package com.selbelia.comp.shopping.norlaro.comparison.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.comparison.bean.ShopGoodsItem;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceParamsBean;

import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import app.params.viewmodel.ProductParamViewModel;
import comparison.adapter.ComparisonParamAdapter;
import comparison.adapter.MachineChooseAdapter;
import comparison.popup.ComparisonPopupController;
import comparison.popup.ComparisonSelection;
import comparison.popup.ComparisonPopupRef;
import app.shop.analytics.UserTracker;
import app.util.AppUtils2;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ComparisonView extends BaseFrameLayout
{
    public static final String className = ComparisonView.class.getName();
    public TextView chooseModel;
    public TextView chooseModel2;

    public String leftGoodsNo;
    public String rightGoodsNo;
    public ImageView modelImage;
    public ImageView modelImage2;
    public ProductParamViewModel viewModel;
    public ComparisonParamAdapter adapter;
    public RecyclerView recyclerView;
    public NestedScrollView scrollView;
    public View chooseModelLayout;
    public View chooseModelLayout2;
    public List<ShopGoodsItem> goodsList;

    public ComparisonView(@NonNull Context context) {
        super(context);
    }

    public ComparisonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparisonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * isRight picks the column and its image. That side's goodsNo is stored so the chooser can
     * later preselect it. The label is goodsNo, a space, then goodsName; for example, goodsNo X1
     * and name Y give "X1 Y".
     */
    public void bindGoodsInfo(ShopGoodsItem goodsInfo, boolean isRight) {
        TextView view;
        ImageView imageView;
        if (isRight) {
            view = chooseModel2;
            imageView = modelImage2;
            rightGoodsNo = goodsInfo.goodsNo;
        } else {
            view = chooseModel;
            imageView = modelImage;
            leftGoodsNo = goodsInfo.goodsNo;
        }

        StringBuilder modelName = new StringBuilder();
        modelName.append(goodsInfo.goodsNo).append(" ");
        modelName.append(goodsInfo.goodsName);
        view.setText(modelName.toString());
        view.setTextColor(CollectionUtils.getColor(R.color.color_111111));
        ToastUtils2.loadImage(mContext, ApiUrls.getImageUrl(goodsInfo.goodsPic), imageView,
                4, R.mipmap.ic_default_img);
    }

    public void setGoodList(List<ShopGoodsItem> goodsList) {
        // Copies the list, so later changes to the caller's list do not reach the chooser.
        this.goodsList = new ArrayList<>(goodsList);
    }

    public void setViewModel(ProductParamViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs) {
        inflate(mContext, R.layout.cpmainengin_params_comparison_lay, this);
        scrollView = findViewById(R.id.cpmainengin_comparison_scroll);

        chooseModel = findViewById(R.id.cpmainengin_comparison_choose_model);
        chooseModel2 = findViewById(R.id.cpmainengin_comparison_choose_model2);
        modelImage = findViewById(R.id.cpmainengin_comparison_model_img);
        modelImage2 = findViewById(R.id.cpmainengin_comparison_model_img2);
        recyclerView = findViewById(R.id.cpmainengin_comparison_rv);
        // The adapter starts with an empty list, and rows arrive only through onParamsChanged.
        adapter = new ComparisonParamAdapter(mContext, new ArrayList<DeviceParamsBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        chooseModelLayout = findViewById(R.id.cpmainengin_comparison_choose_model_lay);
        chooseModelLayout2 = findViewById(R.id.cpmainengin_comparison_choose_model_lay2);
        // Tapping the left slot opens the chooser for the left side, and the right slot for the
        // right side.
        CollectionUtils.applyClick(chooseModelLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsChooseWindow(false);
            }
        });

        CollectionUtils.applyClick(chooseModelLayout2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsChooseWindow(true);
            }
        });
    }

    public void onParamsChanged(List<DeviceParamsBean> paramsBeans) {
        adapter.updateData(paramsBeans);
        // The scroll reset waits for the next pre-draw pass, so it runs after the updated rows
        // have been laid out.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it fires once per data update. Returning
                // true lets that frame draw.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                scrollView.scrollTo(0, 0);
                return true;
            }
        });
    }

    private void showGoodsChooseWindow(boolean isRight) {
        // With no list set yet, or an empty one, no popup is shown.
        if (!CollectionUtils.isEmpty(goodsList)) {
            String goodsNo = isRight ? rightGoodsNo : leftGoodsNo;
            // Stays 0 when the side's goodsNo is not in the list, so the first item is
            // preselected.
            int checkedIndex = 0;
            int goodsSize = goodsList.size();
            // 寻找选中的商品的下标
            for (int i = 0; i < goodsSize; i++) {
                ShopGoodsItem goodsItem = goodsList.get(i);
                if (TextUtils.equals(goodsItem.goodsNo, goodsNo)) {
                    checkedIndex = i;
                    break;
                }
            }

            View chooseView = isRight ? chooseModelLayout2 : chooseModelLayout;

            ComparisonPopupController popupController = new ComparisonPopupController(mContext, goodsList);
            // The callback gets this view and the side, so a pick can be applied to the column
            // that was tapped.
            popupController.callback = new ComparisonSelection(this, isRight);
            if (popupController.popupWindow != null) {
                popupController.dismissPopup();
            }
            popupController.popupWindow = null;
            int[] location = new int[2];
            chooseView.getLocationOnScreen(location);
            Context popupContext = popupController.context;
            // 页面正在关闭时不创建弹窗
            if (!(popupContext instanceof Activity) || !((Activity) popupContext).isFinishing()) {
                View contentView = LayoutInflater.from(popupController.context)
                        .inflate(R.layout.cpmainengin_machine_choose_pop, null, false);
                RecyclerView machineList = (RecyclerView) contentView.findViewById(R.id.cpdetail_machine_choose_pop_rv);
                machineList.setLayoutManager(new LinearLayoutManager(popupController.context));
                machineList.setAdapter(new MachineChooseAdapter(popupController.context, popupController.goodsList,
                        checkedIndex, new ComparisonPopupRef(popupController)));
                // Height example: 15 goods give min(15, 10) = 10 rows, 10 × 33dp = 330dp, plus
                // 20dp = 350dp. 3 goods give 99dp + 20dp = 119dp. The same value is applied to the
                // inner RecyclerView.
                int popupWidth = AppUtils2.dpToPx(266.0F);
                int itemHeight = AppUtils2.dpToPx(33.0F);
                // 最多显示10项
                int listHeight = Math.min(popupController.goodsList.size(), 10) * itemHeight;
                int popupHeight = AppUtils2.dpToPx(20.0F) + listHeight;
                machineList.getLayoutParams().height = popupHeight;
                // Passing true makes the popup focusable. The background drawable together with
                // outside-touchable lets a touch outside the popup dismiss it.
                popupController.popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
                popupController.popupWindow.setTouchable(true);
                popupController.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupController.popupWindow.setOutsideTouchable(true);
            }
            if (popupController.popupWindow == null) {
                return;
            }
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            int x;
            int offset;
            // Right side: the popup's left edge is the anchor's left + anchor width − 258dp, so
            // with a 266dp width its right edge sits 8dp past the anchor's right edge. Left side:
            // the popup starts 7.5dp left of the anchor.
            if (isRight) {
                x = location[0];
                offset = AppUtils2.dpToPx(258.0F) - chooseView.getWidth();
            } else {
                x = location[0];
                offset = AppUtils2.dpToPx(7.5F);
            }
            // NO_GRAVITY means x and y are plain screen coordinates of the popup's top-left; y is
            // the anchor's bottom edge.
            popupController.popupWindow.showAtLocation(chooseView, Gravity.NO_GRAVITY, x - offset,
                    chooseView.getHeight() + location[1]);
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }
}
