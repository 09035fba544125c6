/*
 * Opens a two-column comparison of goods parameters, reachable by router URI, with the left column
 * prefilled from intent extras. initView must run before initData and initListener, because both
 * of them use the ViewModel and the ComparisonView that initView creates and links. The ViewModel
 * then feeds parameter rows and the list of selectable goods back to the view through LiveData.
 * The back button closes the screen.
 */
package com.selbelia.comp.shopping.norlaro.comparison;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.comparison.bean.ShopGoodsItem;
import com.selbelia.comp.shopping.norlaro.comparison.widget.ComparisonView;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceParamsBean;

import app.ui.floating.FloatViewManager;
import app.params.viewmodel.ProductParamViewModel;

import app.util.CollectionUtils;

import java.util.List;

@RouterUri(scheme = "cpshopping", host = "machine", path = "/comparisonpage", exported = true)
public class ComparisonActivity extends BaseActivity
{
    public ComparisonView comparisonView;
    public ProductParamViewModel viewModel;

    @Override
    public int getLayoutId() { return R.layout.cpmainengin_activity_params_comparison; }

    @Override
    public void initView() {
        // 获取ViewModel
        viewModel = new ViewModelProvider(this).get(ProductParamViewModel.class);

        // 注意安全区
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.cpdetail_status_bar).getLayoutParams();
        // Gives the spacer the status bar's height, so the header content starts below the status
        // bar.
        params.height = CollectionUtils.getStatusBarHeight();

        findViewById(R.id.cpdetail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        comparisonView = findViewById(R.id.cpdetail_params_comparison_view);
        comparisonView.setViewModel(viewModel);
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    @Override
    public void initData() {
        // memberCode only selects which goods list is loaded for the chooser. The other extras
        // fill the left column.
        String userId = getIntent().getStringExtra("memberCode");
        String goodsCode = getIntent().getStringExtra("goodsCode");
        String goodsName = getIntent().getStringExtra("goodsName");
        String goodsNo = getIntent().getStringExtra("goodsNo");
        String dataPic = getIntent().getStringExtra("goodsPic");

        ShopGoodsItem goodsItem = new ShopGoodsItem();
        goodsItem.goodsCode = goodsCode;
        goodsItem.goodsName = goodsName;
        goodsItem.goodsNo = goodsNo;
        goodsItem.goodsPic = dataPic;
        // Passing false binds the left column, which also records its goodsNo so the chooser can
        // preselect that goods.
        comparisonView.bindGoodsInfo(goodsItem, false);
        viewModel.loadDeviceParams(this, goodsCode, false);
        // The parameter rows and the goods list load independently, so they can arrive in either
        // order.
        viewModel.loadGoodsList(this, userId);
    }

    @Override
    public void initListener() {
        viewModel.paramsLiveData.observe(this, new Observer<List<DeviceParamsBean>>() {
            @Override
            public void onChanged(List<DeviceParamsBean> data) {
                comparisonView.onParamsChanged(data);
            }
        });

        viewModel.goodsList.observe(this, new Observer<List<ShopGoodsItem>>() {
            @Override
            public void onChanged(List<ShopGoodsItem> data) {
                // An empty or null list is ignored. The chooser keeps any earlier list, and if
                // none has arrived it stays closed.
                if (!CollectionUtils.isEmpty(data)) {
                    comparisonView.setGoodList(data);
                }
            }
        });
    }
}
