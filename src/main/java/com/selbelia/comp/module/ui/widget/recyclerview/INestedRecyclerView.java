package com.selbelia.comp.module.ui.widget.recyclerview;

/**
 * 类的功能描述：[RecyclerView 滚动的接口]
 */
public interface INestedRecyclerView {

    /**
     * 获取 Y 方向的滚动速度
     */
    float getVelocityY();

    /**
     * Matches RecyclerView's own fling(int, int), so a subclass satisfies it without extra code.
     */
    boolean fling(int velocityX, int velocityY);

    /**
     * 是否滚动到顶部
     */
    boolean isScrollTop();

    // 是否正在计算布局
    boolean isComputingLayout();

    /**
     * 停止滚动
     */
    void stopFling();

    /**
     * 返回当前的滚动距离
     */
    int computeVerticalScrollOffset();
}
