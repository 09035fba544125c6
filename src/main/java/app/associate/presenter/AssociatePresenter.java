/*
 * Loads the associate page for an AssociateFragment and pushes the results back to it. loadData
 * sends two requests through DeviceTreeRepository: the children of class tree "-1", answered by
 * pageCallback, and the root tree, answered by classCallback. Each callback parses its reply with
 * fastjson and null-checks the fragment before calling it. An error from either request goes
 * through handleError for a possible toast, then switches the fragment to its empty state. Any
 * clicked position opens the goods detail route.
 */
package app.associate.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.AssociatePageData;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;
import com.selbelia.comp.module.associate.fragment.AssociateFragment;

import device.tree.DeviceTreeRepository;
import app.shop.analytics.UserTracker;
import app.net.callback.StringCallback;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.support.ListUtils;
import app.route.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class AssociatePresenter implements OnClickPositionListener {
  public Context context;
  public AssociateFragment fragment;
  /**
   * The root tree reply is a JSON array of DeviceClassBean. A null or empty array leaves the
   * fragment unchanged, and a parse failure is only printed, without showing the empty state.
   */
  public StringCallback classCallback = new StringCallback() {
    @Override
    public void onSuccess(String response) {
      AssociatePresenter.getTag();
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      try {
        List<DeviceClassBean> dataObj =
            JSON.parseArray(response, DeviceClassBean.class);
        if (!ListUtils.isEmpty(dataObj)) {
          if (fragment != null) {
            fragment.showDeviceList(dataObj);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override public void onError(String message, int code) {
      AssociatePresenter.getTag();
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      handleError(code);
      if (fragment != null) {
        fragment.showEmptyState();
      }
    }
  };
  /**
   * The page reply is an AssociatePageData object. Its filtered classes are shown only when
   * isSuccess is true; a parse or filtering exception switches the fragment to its empty state.
   */
  public StringCallback pageCallback = new StringCallback() {
    @Override
    public void onSuccess(String response) {
      AssociatePresenter.getTag();
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      try {
        AssociatePageData dataObj =
            JSON.parseObject(response, AssociatePageData.class);
        if (dataObj != null && dataObj.isSuccess()) {
          if (fragment != null) {
            fragment.showAssociatedDevices(toDeviceClasses(dataObj));
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        if (fragment != null) {
          fragment.showEmptyState();
        }
      }
    }

    @Override public void onError(String message, int code) {
      AssociatePresenter.getTag();
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      handleError(code);
      if (fragment != null) {
        fragment.showEmptyState();
      }
    }
  };

  /**
   * Keeps beans in order and drops null ones and ones with an empty name; for example [A, null, B
   * with "" name, C] gives [A, C]. getDataObj is iterated directly, so a null list throws, and
   * pageCallback's catch handles it.
   */
  public final List<DeviceClassBean> toDeviceClasses(AssociatePageData pageData) {
    List<DeviceClassBean> classes = new ArrayList<>();
    List<DeviceClassBean> beans = pageData.getDataObj();
    for (DeviceClassBean bean : beans) {
      if (bean == null || TextUtils.isEmpty(bean.getClasstreeName())) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        continue;
      }

      classes.add(bean);
    }

    return classes;
  }

  public AssociatePresenter(AssociateFragment fragment) {
    // Taken once at construction, so the fragment must already be attached; otherwise context is
    // null and handleError's getString fails.
    this.context = fragment.getContext();
    this.fragment = fragment;
  }

  public static String getTag() {
    return "e.o.a.c.a.b.c";
  }

  public void loadData() {
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    DeviceTreeRepository.getInstance().queryClassTreeChildren(context, "-1", pageCallback);
    DeviceTreeRepository.getInstance().queryRootTree(context, classCallback);
  }

  public final void handleError(int code) {
    // Only 500 and 502 produce the toast; other codes go straight to the callbacks' empty state.
    if (code == 500 || code == 502) {
      ToastUtils2.show(context, context.getString(R.string.module_home_msgsage));
    }
  }

  public void cancelRequest() {
    DeviceTreeRepository.getInstance().queryClassTreeChildren(context, "-1", pageCallback);
  }

  @Override public void onClickPosition(int position) {
    RouterNavigator.openPage(context, "cpshopping://goods/detail", 2);
  }
}
