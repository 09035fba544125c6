/*
 * Handles a tap on one chip in a FilterPopup's flex layout. It marks only that chip as selected.
 * When the chip's index differs from the current one, it moves the tab controller reached through
 * the popup's callback to that index. It then closes the popup 50 ms later. It reads the popup's
 * flexLayout and listener fields directly, so both must be set before any chip is tapped.
 */
package app.home.widget;

import android.view.View;
import android.widget.TextView;

import app.exclusive.HomeTabController;

/**
 * ChipClickListener.java - 标签点击监听器
 *
 * 处理标签点击事件，包括：
 * - 切换选中状态
 * - 通过回调更新选中索引并切换 ViewPager 页面
 * - 延迟关闭弹窗
 *
 */
public class ChipClickListener implements View.OnClickListener {

    public final FilterPopup owner;

    /**
     * 构造函数
     * @param popup FilterPopup 实例引用
     */
    public ChipClickListener(FilterPopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(View v) {
        // 更新选中状态
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            // The Integer tag is the chip's position; a view without one skips selection and
            // paging but still closes the popup.
            int index = (int) tag;

            // 取消所有标签的选中状态
            for (int i = 0; i < owner.flexLayout.getChildCount(); i++) {
                TextView chip = (TextView) owner.flexLayout.getChildAt(i);
                chip.setSelected(false);
            }

            // 选中当前点击的标签
            v.setSelected(true);

            // 触发回调
            if (owner.listener != null) {
                TabPopupCallback cb = (TabPopupCallback) owner.listener;
                // Tapping the chip that is already current leaves the index and the page
                // untouched.
                if (index != cb.owner.tabController.selectedIndex) {
                    // 先更新选中索引
                    cb.owner.tabController.selectedIndex = index;

                    // 再切换 ViewPager 页面
                    cb.owner.tabController.viewPager.setCurrentItem(index);
                }
            }
        }

        // 延迟关闭弹窗
        owner.flexLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.dismissPopup();
            }
        }, 50);
    }
}
