package com.selbelia.comp.module.mainbox.main;

import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;

public interface TabContainer {

    /**
     * Tab change callbacks. onTabIntercept returns a boolean so a listener can decide, per
     * component and index, whether a selection is intercepted.
     */
    interface ChangeListener {

        /**
         * 选择tab 回调
         *
         * @param component 组件
         * @param isSelected 是否选中
         */
        void onTabSelected(IMainTabInterface component, boolean isSelected);

        /**
         * 监听tab 选择的对象,来决定是否拦截
         *
         * @param component 组件
         * @param index 位置索引
         * @param isSelected 是否选中
         */
        boolean onTabIntercept(IMainTabInterface component, int index, boolean isSelected);
    }
}
