/*
 * Embeds an H5 page in a fragment and keeps that page informed about the fragment's visibility and
 * login state. initView resolves HybridPageService and opens a page with the fragment's arguments,
 * or with createArguments when there are none. Once the page's view is ready, initView stores its
 * viewId and adds the view to contentLayout, which initData must have looked up by then. Later
 * lifecycle calls, attach calls and EventBus login events are all forwarded to that viewId as
 * pause, resume or onLoginStatusChanged. The EventBus registration made in initListener is undone
 * in onDestroyView.
 */
package com.selbelia.comp.module.web.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.module.web.R;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;

import app.util.CollectionUtils;

import app.util.AppUtils2;
import app.api.service.HybridPageService;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.shopping.h5.H5PageHelper;
import app.shop.api.ApiActionCallback;
import app.shop.session.H5ViewReadyCallback;
import app.thread.MainThreadHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts an H5 page opened through HybridPageService inside ll_content. Pause, resume and login changes
 * are forwarded to that page by viewId.
 */
public class OfflineWebFragment extends BaseMainFragment
{
    /**
     * Resolved in initView. Every send below is skipped while it is null, so when the service is
     * missing no page is opened and no events are sent.
     */
    public HybridPageService hybridService;
    /**
     * Lets onResume skip the first resume, so the page gets resume events only on later returns.
     */
    public boolean firstResume = true;
    public LinearLayout contentLayout;
    public View progressView;
    /**
     * Id of the opened page, set in onViewReady. It stays 0 until then, so any event sent earlier
     * targets id 0.
     */
    public int viewId;

    /**
     * Called with the page that is becoming active. When that page is this fragment, the status
     * bar mode is set and resume is sent; otherwise pause is sent. Both sends wait 200 ms on the
     * main handler and read viewId when they run, not when they are posted.
     */
    @Override
    public void attach(ApiActionCallback page)
    {
        // Nothing happens before a host activity is attached, not even the status bar change.
        if (hostActivity == null)
        {
            return;
        }

        if (page == this)
        {
            AppUtils2.setStatusBarMode(getActivity(), 2);
            if (hybridService == null)
            {
                return;
            }
            MainThreadHandler.handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    hybridService.sendEventWithCode("resume", null, viewId);
                }
            }, 200);
        } else
        {
            if (hybridService == null)
            {
                return;
            }
            MainThreadHandler.handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    hybridService.sendEventWithCode("pause", null, viewId);
                }
            }, 200);
        }
    }


    @Override
    public void initListener()
    {
        try
        {
            EventBus.getDefault().register(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus while the fragment is registered, that is, between
     * initListener and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean loginStatusChangedBean)
    {
        // The service lookup only decides whether anything is sent. The message itself goes
        // through H5PageHelper to this fragment's viewId and carries isLogin and ticketTokenid.
        HybridPageService hybridService = AppUtils2.getService(HybridPageService.class, "/compshopping/framework/service/hybrid");
        if (hybridService != null)
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isLogin", loginStatusChangedBean.isLogin());
            jsonObject.put("ticketTokenid", loginStatusChangedBean.getTicketTokenid());
            H5PageHelper.SharedHolder.INSTANCE.sendToPageById("onLoginStatusChanged", jsonObject, viewId);
        }
    }

    @Override
    public void initView()
    {
        hybridService = AppUtils2.getService(HybridPageService.class, "/compshopping/framework/service/hybrid");

        final Bundle bundle;
        // Arguments set by the caller take precedence; subclasses override createArguments to
        // supply defaults such as an appId.
        if (getArguments() == null)
        {
            bundle = createArguments();
        } else
        {
            bundle = getArguments();
        }

        // Set in both cases, so when getArguments was used, the fragment's own argument bundle is
        // changed as well.
        bundle.putBoolean("showProgress", true);


        if (hybridService != null)
        {

            hybridService.openPage(hostActivity, bundle, new H5ViewReadyCallback()
            {
                @Override
                public void onViewReady(View h5View, int pageViewId)
                {
                    // A null view leaves viewId unchanged and adds nothing to the layout.
                    if (h5View != null)
                    {
                        OfflineWebFragment.this.viewId = pageViewId;
                        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // A top margin equal to the status bar height keeps the page below the
                        // status bar.
                        rlp.topMargin = CollectionUtils.getStatusBarHeight();
                        contentLayout.addView(h5View, rlp);
                    }
                    // Runs whether or not h5View was null, so the progress view is hidden 300 ms
                    // after every ready callback.
                    MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (progressView != null)
                            {
                                progressView.setVisibility(View.GONE);
                            }
                        }
                    }, 300);
                }
            });
        }
    }

    @Override
    public void initData()
    {
        // Must run before onViewReady adds the page, because that callback writes into
        // contentLayout.
        contentLayout = getView().findViewById(R.id.ll_content);
        progressView = getView().findViewById(R.id.progress_content);
    }

    /**
     * The base default is an empty bundle; initView then adds only showProgress to it.
     */
    public Bundle createArguments()
    {
        return new Bundle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_offline_web, null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (hybridService != null)
        {
            // Sent on every pause, without the 200 ms delay that attach uses.
            hybridService.sendEventWithCode("pause", null, viewId);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first resume follows the opening of the page, so nothing is sent; every later resume
        // is forwarded to the page.
        if (firstResume)
        {
            firstResume = false;
        } else
        {
            if (hybridService != null)
            {
                hybridService.sendEventWithCode("resume", null, viewId);
            }
        }
    }


}
