package app.ui.scroll;

/**
 * ScrollableList callback
 *
 * 滚动布局回调类
 */
public interface ScrollCallback {

    /**
     * compute Vertical Scroll Offset
     *
     * @return offset
     */
    int computeVerticalScrollOffset();

    /**
     * ScrollView is Top
     *
     * @return isTop
     */
    boolean isScrollTop();

    /**
     * ScrollList is layout
     *
     * @return isLayout
     */
    boolean isComputingLayout();

    /**
     * ScrollList fling
     *
     * @param velocityX velocityX
     * @param velocityY velocityY
     *
     * @return boolean
     */
    boolean fling(int velocityX, int velocityY);

    /**
     * Stop ListFling
     *
     * 停止Fling
     */
    void stopFling();
}
