/*
 * A frame layout that inflates associate_page_more into itself and passes all content work to a
 * FragmentTemplateDelegate it creates in init. Callers give it a parent fragment with
 * holdFragment, then DeviceClassBean lists through setDataSource for tab content or
 * setDeviceDataSource for the type list. Each call is forwarded to the delegate and is ignored
 * while the delegate does not exist.
 */
package com.selbelia.comp.module.associate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;
import com.selbelia.comp.module.associate.controller.FragmentTemplateDelegate;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.ui.template.TemplateTag;

import java.util.List;

public class AssociatePageMoreView extends BaseFrameLayout implements TemplateTag {


    public FragmentTemplateDelegate delegate;

    public AssociatePageMoreView(@NonNull Context context) {
        super(context);
    }

    public AssociatePageMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AssociatePageMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void holdFragment(Fragment fragment) {
        // Does nothing when the fragment is null or when init has not yet created the delegate.
        if (delegate != null && fragment != null) {
            delegate.setParentFragment(fragment);
        }
    }


    @Override
    public void init(Context context, AttributeSet attrs) {
        FrameLayout.inflate(context, R.layout.associate_page_more, this);
        // The layout is inflated first, so the views that initView finds inside this container
        // already exist.
        delegate = new FragmentTemplateDelegate(context);
        delegate.initView(this);
    }

    /**
     * The list and padd are passed unchanged to showTabContent.
     */
    public void setDataSource(List<DeviceClassBean> dataSource, String padd) {
        if (delegate != null)
            delegate.showTabContent(dataSource, padd);
    }

    public void setDeviceDataSource(List<DeviceClassBean> dataSource) {
        if (delegate != null)
            delegate.showTypeList(dataSource);
    }
}
