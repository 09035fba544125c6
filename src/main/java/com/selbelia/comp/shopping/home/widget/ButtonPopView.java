/*
 * Holds the context, anchor, PopupWindow, entry list, FlexboxLayout and selection state for a
 * drop-down popup; dismissPopup is the only method that acts on them.
 */
package com.selbelia.comp.shopping.home.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.flexbox.FlexboxLayout;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;

import java.util.List;

/**
 * 功能描述：下拉列表的PopupWindow
 */
public class ButtonPopView {
    public Context context;

    public View anchorView;
    public PopupWindow popupWindow;

    public List<CmsContlistReDomainList> cmsList;

    public PopupListListener listener;
    //按钮文字大小
    public float textSize = 18;

    public int selectedPosition = 0;//默认选中id
    public FlexboxLayout flexboxLayout;

    public interface PopupListListener {

    }

    public ButtonPopView(Context context) {
        this.context = context;
    }


    /**
     * Does nothing while the owning Activity is finishing, and dismisses only a popup that exists
     * and is showing, so calling it twice or before the popup is created has no effect.
     */
    public final void dismissPopup() {
        if (context instanceof Activity
                && ((Activity) context).isFinishing()) {
            //activity已结束时不处理
            return;
        }
        if (null != popupWindow
                && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
