/*
 * Implements a vertical list whose last adapter item hosts a pager container, so that the list and
 * an inner list inside that container scroll as one surface. The container is sized to the view's
 * height minus stickyHeight, and counts as pinned when its top equals stickyHeight. Touch-driven
 * nested scrolling from the inner list passes through onNestedPreScroll, which moves this list
 * first until the container pins, then hands the rest to the inner list. Flings are split the same
 * way: onNestedPreFling takes them while the container is not pinned, and onScrollStateChanged
 * forwards leftover velocity once it is. Each helper locates the inner list through
 * findCurrentChildRecyclerView, which also caches recommendTemplate.
 */
package com.selbelia.comp.module.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.scroll.SuctionListener;
import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.upgrade.ScrollEndChecker;
import app.ui.scroll.ScrollCallback;

public class NestedParentRecyclerView extends BaseFlingRecyclerView implements NestedScrollingParent2 {

    /**
     * Zero means not measured yet; the posted resize tasks replace it with getHeight() before
     * using it.
     */
    public int parentHeight; //父容器高度
    public View childPagerContainer;//容器
    /**
     * Distance from this view's top at which the container's top counts as pinned.
     */
    public int stickyHeight; //父容器悬浮 高度
    /**
     * Set after an animated scrollToTopBottom starts, so the next successful fling calls
     * initViewFlinger once and clears it.
     */
    public boolean isInitSmoothScroller = false;
    /**
     * Gates only the hand-off of leftover fling velocity to the inner list in
     * onScrollStateChanged.
     */
    public boolean canChildScroll = true;


    public NestedParentRecyclerView(@NonNull Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
        nestedScrollingHelper = new NestedScrollingParentHelper(this);
    }

    public NestedParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        nestedScrollingHelper = new NestedScrollingParentHelper(this);
    }

    public NestedParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        nestedScrollingHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * Runs only when the height differs from the cached one; for example, a height of 1800 with
     * stickyHeight 200 gives the container a height of 1600. setLayoutParams is called only when
     * that value changes.
     */
    public void notifyWhenParentResize() {
        if (parentHeight == getHeight()) return;
        parentHeight = getHeight();
        if (childPagerContainer != null) {
            ViewGroup.LayoutParams layoutParams = childPagerContainer.getLayoutParams();
            int height = parentHeight - stickyHeight;
            if (height != layoutParams.height) {
                layoutParams.height = height;
                childPagerContainer.setLayoutParams(layoutParams);
            }
        }
    }

    //子recyclerView状态滚动
    public void onChildScrollStateChanged(int newState) {

    }

    //是否可以滚动
    public void onCanChildScroll(boolean canScroll) {
        this.canChildScroll = canScroll;
    }

    public boolean getCanChildScroll() {
        return this.canChildScroll;
    }

    public int getStickyHeight() {
        return stickyHeight;
    }

    public boolean getIsInitSmoothScroller() {
        return isInitSmoothScroller;
    }

    public void setIsInitSmoothScroller(boolean isInitSmoothScroller) {
        this.isInitSmoothScroller = isInitSmoothScroller;
    }

    /**
     * 更改悬浮高度
     *
     * @param stickyHeight
     */
    public void setStickyHeight(int stickyHeight) {
        // The change is kept as a scroll delta; going from 100 to 150 gives y = -50, so this list
        // scrolls back 50 px after the container shrinks by 50 px.
        int y = this.stickyHeight - stickyHeight;
        this.stickyHeight = stickyHeight;
        // Posted so the resize and scroll run after the current layout pass, when getHeight() is
        // valid.
        post(new Runnable() {
            @Override
            public void run() {
                if (parentHeight == 0) parentHeight = getHeight();
                if (childPagerContainer != null) {
                    ViewGroup.LayoutParams layoutParams = childPagerContainer.getLayoutParams();
                    int height = parentHeight - NestedParentRecyclerView.this.stickyHeight;
                    if (height != layoutParams.height) {
                        layoutParams.height = height;
                        childPagerContainer.setLayoutParams(layoutParams);
                    }
                }
                scrollBy(0, y);
            }
        });
    }

    /**
     * Last reported pinned state; listeners hear only about changes.
     */
    public boolean isSuctionTop = false;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A missing container counts as not pinned.
        boolean newTopStatus = childPagerContainer == null ? false : childPagerContainer.getTop() == stickyHeight;
        if (newTopStatus != isSuctionTop) {
            isSuctionTop = newTopStatus;
            /**
             * 吸顶变化
             */
            if (recommendTemplate == null) {
                findCurrentChildRecyclerView();
            }
            if (null != recommendTemplate) {
                recommendTemplate.onSuctionTop(isSuctionTop);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // On reaching idle, any velocity still left in this list's fling is passed to the inner
        // list, but only if that list is attached, not in a layout pass, and the container is
        // pinned.
        if (SCROLL_STATE_IDLE == state && canChildScroll) {
            float verticalVelocity = getVelocityY();
            if (verticalVelocity > 0) {
                //fling到底才fling子view
                ScrollCallback childRecyclerView = findCurrentChildRecyclerView();
                if (childRecyclerView != null && !childRecyclerView.isComputingLayout() && ViewCompat.isAttachedToWindow((View) childRecyclerView)
                        && childPagerContainer.getTop() == stickyHeight) {
                    childRecyclerView.fling(0, (int) verticalVelocity);
                }
            }

        }
        onChildScrollStateChanged(state);
    }


    //userRecyclerView ChildRecyclerView onScrollStateChanged
    public void onChildRecyclerViewOnScrollStateChanged(RecyclerView recyclerView, int state) {
        // Forwards to the listener stored by setChildrenScrollListener; nothing is null-checked
        // here.
        childrenScrollListener.onScrollStateChanged(recyclerView, state);
    }

    private void setChildrenScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.childrenScrollListener = onScrollListener;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // When the inner list blocks the parent, the parent drops its fling and reports it
        // unhandled, leaving the gesture to the inner list.
        if (canFling()) {
            boolean res = super.fling(velocityX, velocityY);
            if (isInitSmoothScroller) {
                isInitSmoothScroller = false;
                initViewFlinger();
            }
            return res;
        } else {
            // 到顶部需要重置速度
            if (getVelocityY() != 0) stopFling();
            return false;
        }
    }

    public boolean canFling() {
        // Any missing piece (container, inner list, attachment) lets the parent fling; the inner
        // list must be pinned, scrolled below its top and scrollable to block it.
        ScrollCallback childRecyclerView = findCurrentChildRecyclerView();
        // This returns false only when the container is pinned, a child exists, and that child is
        // scrolled away from its top and is scrollable.
        return childPagerContainer == null || !ViewCompat.isAttachedToWindow(childPagerContainer) || childPagerContainer.getTop() != stickyHeight || childRecyclerView == null || childRecyclerView.computeVerticalScrollOffset() <= 0 || !ScrollEndChecker.getInstance().isScrollable((RecyclerView) childRecyclerView);
    }

    public boolean isChildRecyclerViewCanScrollUp() {
        ScrollCallback childRecyclerView = findCurrentChildRecyclerView();
        // With no inner list found this reports false.
        return childRecyclerView == null ? false : !childRecyclerView.isScrollTop();
    }


    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {

        // While the inner list is at its top and the container has not pinned yet, the parent
        // takes the whole fling and returns true so the inner list does not fling.
        if (target instanceof ScrollCallback && childPagerContainer != null) {
            ScrollCallback scrollCallback = (ScrollCallback) target;
            int scrollTop = scrollCallback.computeVerticalScrollOffset();
            if (childPagerContainer.getTop() != stickyHeight && scrollTop == 0) {
                fling((int) velocityX, (int) velocityY);
                return true;
            }

        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Decided once per gesture on ACTION_DOWN; the flag then applies to the following events
        // until the next down.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            e.getX();
            e.getY();
            //点击时停止自身fling
            stopFling();
            doNotInterceptTouch = false;

            ScrollCallback childRecyclerView = findCurrentChildRecyclerView();
            if (childRecyclerView != null) {
                //点击时停止子fling
                childRecyclerView.stopFling();
                // The cast requires the inner list to be a NestedChildRecyclerView, whatever
                // ScrollCallback type was returned.
                NestedChildRecyclerView childRv = (NestedChildRecyclerView) childRecyclerView;
                float rawY = e.getRawY();
                if (childPagerContainer != null) {
                    if (ViewCompat.isAttachedToWindow(childRv)) {
                        int[] location = new int[2];
                        childRv.getLocationOnScreen(location);
                        String format = "NestedParentRecyclerView doNotInterceptTouch() rawY=>" + rawY + "   location[0] " + location[0] + " location[1]=>" + location[1] + "  childPagerContainer.getTop()=>" + childPagerContainer.getTop() + "  stickyHeight=>" + stickyHeight;
                        // A touch at or above the inner list's on-screen top while the container
                        // is pinned lands in the pinned part of the container above that list, so
                        // this view stays out of it.
                        if (rawY <= location[1] && childPagerContainer.getTop() == stickyHeight) {
                            doNotInterceptTouch = true;
                        }
                    }
                }
            }

        }
        return doNotInterceptTouch ? false : super.onInterceptTouchEvent(e);
    }

    public boolean doNotInterceptTouch;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While the inner list blocks the parent, move events are refused so only the inner list
        // drags.
        if (e.getAction() == MotionEvent.ACTION_MOVE && !canFling()) {
            //到顶部需要重置速度
            if (getVelocityY() != 0) stopFling();
            return false;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Post-fling leftovers from the inner list are never taken; onNestedPreFling already chose
        // who flings.
        return false;
    }

    public ScrollCallback mChildrenRecyclerView;
    public RecyclerView.OnScrollListener childrenScrollListener;


    /**
     * Returns a value only with a LinearLayoutManager and when the last adapter item is visible;
     * its view must sit in a BaseListAdapter.ViewHolder and be a SuctionListener whose current
     * inner list is a ScrollCallback. recommendTemplate is cached whenever such a view is found,
     * and cleared only when the last visible item's view is not one.
     */
    public ScrollCallback findCurrentChildRecyclerView() {
        boolean flag = this.getLayoutManager() instanceof LinearLayoutManager;
        if (!flag) return null;

        int lastVisiblePosition = ((LinearLayoutManager) this.getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisiblePosition == this.getLayoutManager().getItemCount() - 1) {
            View viewByPosition = this.getLayoutManager().findViewByPosition(lastVisiblePosition);
            if (viewByPosition == null) return null;
            if (getChildViewHolder(viewByPosition) instanceof BaseListAdapter.ViewHolder &&
                    (((BaseListAdapter.ViewHolder) getChildViewHolder(viewByPosition)).itemView) instanceof SuctionListener) {
                SuctionListener abstractTemplate = (SuctionListener) ((ViewHolder) getChildViewHolder(viewByPosition)).itemView;
                this.recommendTemplate = abstractTemplate;
                if (abstractTemplate.getCurrChildRecyclerView() instanceof ScrollCallback) {
                    return (ScrollCallback) abstractTemplate.getCurrChildRecyclerView();
                } else
                    return null;
            } else
                recommendTemplate = null;
        }
        return null;
    }

    public NestedScrollingParentHelper nestedScrollingHelper;
    public SuctionListener recommendTemplate;

    public void setRecommendTemplate(SuctionListener recommendTemplate) {
        this.recommendTemplate = recommendTemplate;
    }

    public void setChildPagerContainer(View pager) {
        // Re-setting the same view does nothing; a new one is resized after a 50 ms delay so this
        // view has been measured by then.
        if (childPagerContainer != pager) {
            childPagerContainer = pager;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (parentHeight == 0) parentHeight = getHeight();
                    if (childPagerContainer != null) {
                        ViewGroup.LayoutParams layoutParams = childPagerContainer.getLayoutParams();
                        int height = parentHeight - stickyHeight;
                        if (height != layoutParams.height) {
                            layoutParams.height = height;
                            childPagerContainer.setLayoutParams(layoutParams);
                        }
                    }
                }
            }, 50);
        }
    }

    public View getChildPagerContainer() {
        return childPagerContainer;
    }

    public void scrollToTopBottom(boolean top, boolean isAnim) {
        // Does nothing without an adapter, without items, or without a LinearLayoutManager.
        if (getAdapter() == null) return;
        int targetPosition;
        Adapter adapter = getAdapter();
        if (adapter.getItemCount() > 0 && this.getLayoutManager() instanceof LinearLayoutManager) {
            if (top) {
                targetPosition = 0;
            } else {
                targetPosition = adapter.getItemCount() - 1;
            }
            // Scrolling to the top also resets the inner list to position 0 when it can still
            // scroll up, so the content does not reappear mid-list.
            if (top) {
                ScrollCallback childRecyclerView = findCurrentChildRecyclerView();
                if (childRecyclerView instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) childRecyclerView;
                    if (recyclerView.canScrollVertically(-1)) recyclerView.scrollToPosition(0);
                }
            }
            if (isAnim) {
                linearSmoothScroller.setTargetPosition(targetPosition);
                // The smooth scroll starts only when the base class's mViewFlingObj is a Runnable;
                // the flag then makes the next fling reinitialise the view flinger.
                if (getLayoutManager() != null && mViewFlingObj instanceof Runnable) {
                    getLayoutManager().startSmoothScroll(linearSmoothScroller);
                    isInitSmoothScroller = true;
                }
            } else {
                // Uses the target view's current left as the offset; findViewByPosition gives that
                // view only when it is laid out.
                int left = this.getLayoutManager().findViewByPosition(targetPosition).getLeft() != 0 ? this.getLayoutManager().findViewByPosition(targetPosition).getLeft() : 0;
                ((LinearLayoutManager) this.getLayoutManager()).scrollToPositionWithOffset(targetPosition, left);
            }
        }
    }


    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only vertical, touch-driven (type 0) nested scrolls from a ScrollCallback are accepted;
        // non-touch nested scrolls are never accepted here.
        return (target instanceof ScrollCallback) && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && type == 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes, type);
        // Also starts this view's own nested scroll as a child, so ancestors that are
        // nested-scroll parents are included in the chain.
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child, int type) {
        nestedScrollingHelper.onStopNestedScroll(child, type);
        stopNestedScroll(type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // Three cases by the container's top. Above the pin point, when the inner list is at its
        // top or content moves up (dy >= 0), the parent takes dy, clamped so the top stops at
        // stickyHeight; otherwise it takes 0 and the inner list scrolls first. Example: top 300,
        // stickyHeight 100, dy 250 gives 300 - 250 = 50 < 100, so dy = 200. When the container is
        // higher than the pin point, dy is offset by this list's scroll offset. When pinned, the
        // parent takes only the downward part beyond the inner list's offset: scrollTop 30, dy -50
        // gives -20, leaving -30 for the inner list.
        if (target instanceof ScrollCallback && childPagerContainer != null) {
            ScrollCallback scrollCallback = (ScrollCallback) target;
            int scrollTop = scrollCallback.computeVerticalScrollOffset();
            if (childPagerContainer.getTop() > stickyHeight) {
                //childRecyclerView 滑动到顶部 继续向上滑动
                dy = scrollTop <= 0 || dy >= 0 ? childPagerContainer.getTop() - dy < stickyHeight ? childPagerContainer.getTop() - stickyHeight : dy : 0;
            } else if (childPagerContainer.getTop() != stickyHeight) {
                //容器顶部高于悬浮高度
                dy = computeVerticalScrollOffset() > 0 && -dy < computeVerticalScrollOffset() ? dy + computeVerticalScrollOffset() : dy;
            } else {
                //容器刚好吸顶
                dy = -dy >= scrollTop ? dy + scrollTop : 0;
            }
            // Whatever amount the parent takes is reported in consumed[1], so the inner list
            // scrolls only the remainder.
            if (dy != 0) {
                //消耗
                consumed[1] = dy;
                scrollBy(0, dy);
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        // Reports no axes while the helper is null.
        return nestedScrollingHelper != null ? nestedScrollingHelper.getNestedScrollAxes() : 0;
    }

    public void setStickyListener(NestedParentRecyclerView.StickyListener listener) {
    }

    public interface StickyListener {
    }


}
