/*
 * Drives the associated device list. initViews wires the RecyclerView, a ProductTemplateAdapter
 * and a loading footer, and parseDeviceList turns each response into rows appended to that
 * adapter. initViews must run before any response is parsed: otherwise parsing hits null fields,
 * the exception is caught, and nothing is shown. An empty or unreadable response reveals the empty
 * view only while the adapter holds no rows, so rows from earlier pages stay in place. Loading
 * uses the shared NewLoadingDialog, and scroll events arrive through RecyclerScrollListener.
 */
package app.associate.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.AssociateDeviceData;
import com.selbelia.comp.module.common.widget.WrapContentLinearLayoutManager;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.widget.CustomLoadingView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;

import app.associate.adapter.ProductTemplateAdapter;
import device.tree.DeviceQueryRepository;
import app.shop.analytics.UserTracker;
import app.ui.template.TemplateHandler;
import app.util.AppUtils2;
import app.route.ToastUtils2;

import java.util.List;

/**
 * 设备列表处理
 * <p>
 * 1. 列表初始化
 * 2. 数据解析
 * 3. 列表滑动监听
 *
 */

public class DeviceListPresenter implements TemplateHandler {

  public String classId;
  public DeviceQueryRepository loader;
  /**
   * When non-empty, every parsed row is marked with setFromDetail(true).
   */
  public String source;
  public Context context;
  public Fragment fragment;
  public RecyclerView recyclerView;
  public MutilateTypeAdapter adapter;
  public CustomLoadingView loadingView;
  public TextView emptyView;


  public DeviceListPresenter(Context context,
                             Fragment fragment, String classId, String from) {
    this.context = context;
    this.fragment = fragment;
    this.source = from;
    this.classId = classId;

    this.loader = new DeviceQueryRepository();
  }

  /**
   * @param rootView
   */
  public void initViews(View rootView) {
    emptyView = rootView.findViewById(R.id.tvtexterrorempty);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // Turning off change animations and setting the change duration to zero stops the cross-fade
    // on rows that notifyDataSetChanged redraws after each page.
    if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      recyclerView.getItemAnimator()
          .setChangeDuration(0L);
    }
    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
    recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

    adapter = new ProductTemplateAdapter(context);
    // Both calls come before setAdapter, so the adapter holds the fragment and this presenter
    // before its first bind.
    adapter.holdFragment(fragment);
    adapter.registerTemplateBridge(this);
    recyclerView.setAdapter(adapter);

    // The footer starts hidden; parseDeviceList calls display(false) on it again after adding a
    // page.
    loadingView = new CustomLoadingView(context);
    loadingView.setVisibility(View.GONE);
    adapter.addFooterView(loadingView);
  }

  /**
   * 数据解析
   *
   * @param response
   * @param pageType
   */
  public final void parseDeviceList(String response, int pageType) {
    try {
      AssociateDeviceData queryDataBean =
          JSON.parseObject(response, AssociateDeviceData.class);
      if (queryDataBean == null
          || queryDataBean.getDataObj() == null) {
        showEmptyIfNeeded();
        return;
      }

      List<RowsBean> deviceBeans =
          queryDataBean.getDataObj()
              .getRows();
      if (AppUtils2.isEmpty(deviceBeans)) {
        showEmptyIfNeeded();
        return;
      }

      // pageType 3 clears the existing rows first, so that page replaces the list; every other
      // type appends.
      if (pageType == 3) {
        adapter.clear();
      }

      if (!AppUtils2.isEmpty(source)) {
        for (RowsBean bean : deviceBeans) {
          bean.setFromDetail(true);
        }
      }


      adapter.addItem(deviceBeans);
      // display(false) is skipped while RecyclerView is in a layout pass, leaving the footer as it
      // was.
      if (!recyclerView.isComputingLayout()) {
        loadingView.display(false);
      }

      // A full refresh instead of a range insert; the change animations turned off in initViews
      // keep it from cross-fading rows.
      adapter.notifyDataSetChanged();
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // A parse failure leaves the list unchanged; the empty view shows as for missing data.
      e.printStackTrace();
      showEmptyIfNeeded();
    }
  }

  /**
   * Only ever shows the empty view, when there are no rows; parseDeviceList hides it after a page
   * is added.
   */
  public final void showEmptyIfNeeded() {
    if (adapter != null
        && adapter.getCount() <= 0
        && emptyView != null) {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * @param error
   */
  public final void handleError(int error) {
    // Only 502 shows the toast here, while AssociatePresenter also toasts on 500.
    if (error == 502) {
      ToastUtils2.show(context, context.getString(R.string.module_home_msgsage));
    }
  }

  /**
   * @param isShowLoading
   */
  public void showLoading(boolean isShowLoading) {
    // When the host activity is finishing, neither show nor dismiss is attempted; a fragment that
    // has no activity yet still goes ahead.
    if (fragment.getActivity() != null
        && fragment.getActivity()
        .isFinishing()) {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      return;
    }

    if (isShowLoading) {
      NewLoadingDialog.showDialog(fragment);
    } else {
      NewLoadingDialog.dismissDialog();
    }
  }

  /**
   * Dismisses the dialog without the finishing-activity check that showLoading(false) makes.
   */
  public void hideLoading() {
    NewLoadingDialog.dismissDialog();
  }


  /**
   * 滑动状态回调
   *
   * @param recyclerView
   */
  public void onListScrollStateChanged(RecyclerView recyclerView) {
    recyclerView.getLayoutManager();
  }

  /**
   * onScrolled
   */
  public void onListScrolled(RecyclerView recyclerView) {
    boolean isContent = recyclerView.getLayoutManager()
        instanceof LinearLayoutManager;
  }
}
