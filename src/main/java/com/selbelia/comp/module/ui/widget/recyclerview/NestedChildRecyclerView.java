/*
 * Inner list placed inside a NestedParentRecyclerView that decides, touch by touch, whether the
 * drag belongs to itself or to that parent. When attached, it walks up the view tree to find the
 * parent and records its own ancestor that is the parent's direct child; isLocationOnScreen relies
 * on both. onInterceptTouchEvent records the down position and the active pointer. On each move it
 * calls requestDisallowInterceptTouchEvent depending on whether a descendant can scroll sideways,
 * the drag is horizontal, or the list sits where it should keep vertical drags. When a fling ends
 * at the very top with velocity left, onScrollStateChanged passes it to the parent.
 */
package com.selbelia.comp.module.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.ui.scroll.ScrollCallback;
import e.o.a.c.o.upgrade.ScrollEndChecker;

public class NestedChildRecyclerView extends BaseFlingRecyclerView implements
    ScrollCallback {

  //    provide  to outside
  public NestedParentRecyclerView parentRecyclerView;
  /**
   * Scaled system touch slop; a move must exceed it before it counts as a horizontal or vertical
   * drag here.
   */
  public int mTouchSlop;
  //    last motion
  public float lastMotionX = 0;
  //    last motion
  public float lastMotionY = 0;
  //   initial motion
  public float initialMotionX = 0;
  //   initial motion
  public float initialMotionY = 0;
  //  active id
  public int activePointerId = -1;
  //  direct child of the parent recycler view that contains this view
  public View containerView;
  public float flingSpeedRatio = 1.0f;

  public NestedChildRecyclerView(@NonNull Context context) {
    super(context);
    initTouchSlop(context);
  }

  public NestedChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop(context);
  }

  public NestedChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTouchSlop(context);
  }

  public final void initTouchSlop(Context context) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    mTouchSlop = configuration.getScaledTouchSlop();

  }

  /**
   * Hit-tests v's children from the last drawn, which is topmost, to the first. It shifts x and y
   * by v's scroll offset and the child's position, then recurses into the child under the point.
   * The result is true when some view on that path reports canScrollHorizontally(-dx); with checkV
   * false, v itself is not asked, only its descendants. For dx 10, a finger moving right, it asks
   * whether content can scroll left.
   */
  public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    if (v == null) {
      return false;
    }
    if (v instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) v;
      final int scrollX = v.getScrollX();
      final int scrollY = v.getScrollY();
      final int count = group.getChildCount();
      for (int i = count - 1; i >= 0; i--) {
        final View child = group.getChildAt(i);
        if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
            && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
            && canScroll(child, true, dx, x + scrollX - child.getLeft(),
            y + scrollY - child.getTop())) {
          return true;
        }
      }
    }
    return checkV && v.canScrollHorizontally(-dx);
  }

  public void connectToParent() {
    //Walk up the view hierarchy until the enclosing NestedParentRecyclerView is found.
    View parent = null;
    if (getParent() instanceof View) {
      parent = (View) getParent();
    }
    // container is always the view one level below the current parent candidate, so when the loop
    // stops it is the parent's direct child, such as a layout holding this list. If no
    // NestedParentRecyclerView is found above, containerView and parentRecyclerView keep their old
    // values.
    View container = this;
    while (parent instanceof View) {
      if (parent instanceof NestedParentRecyclerView) {
        NestedParentRecyclerView npvp = (NestedParentRecyclerView) parent;
        npvp.setChildPagerContainer(container);
        containerView = container;
        parentRecyclerView = (NestedParentRecyclerView) parent;
        return;
      }
      container = parent;
      if (parent.getParent() instanceof View) {
        parent = (View) parent.getParent();
      } else {
        parent = null;
      }
    }
  }

  @Override
  public boolean fling(int velocityX, int velocityY) {
    return super.fling(velocityX, velocityY);
  }

  public void setContext(Context context) {

  }

  public int getActivePointerId() {
    return activePointerId;
  }

  public View getContainerView() {
    return containerView;
  }

  public float getInitialMotionX() {
    return initialMotionX;
  }

  public float getInitialMotionY() {
    return initialMotionY;
  }

  public float getLastMotionX() {
    return lastMotionX;
  }

  public float getLastMotionY() {
    return lastMotionY;
  }

  public NestedParentRecyclerView getParentRecyclerView() {
    return parentRecyclerView;
  }

  public boolean isLocationOnScreen(float rawY, boolean isUP) {
    // Returns true only with an attached containerView, which connectToParent sets together with
    // parentRecyclerView, and only when ScrollEndChecker reports this view scrollable.
    if (containerView != null && ViewCompat.isAttachedToWindow(
        containerView)) {
      Rect rect = new Rect();
      getGlobalVisibleRect(rect);
      if (!ScrollEndChecker.getInstance().isScrollable(this)) {
        return false;
      }
      // With the visible top at 400, a raw y of 401 with isUP false gives true, while a y of 300
      // falls through to the sticky-height check.
      if (rect.top > 0 && rawY >= rect.top + 0.5f && !isUP) {
        //1.touch event need pass to child
        return true;
      } else if (containerView.getTop() == parentRecyclerView.getStickyHeight()) {//traced to barTop
        //2.touch event need pass to child
        return true;
      }
    }
    // event need pass to parent
    return false;
  }

  @Override
  public boolean isScrollTop() {
    // True when the list cannot scroll any further toward its start; this is the ScrollCallback
    // query.
    return !canScrollVertically(-1);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Connecting on attach repeats the parent lookup after every re-attach; until then
    // containerView is null and isLocationOnScreen returns false.
    connectToParent();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        // Initial and last positions both start at the down point, so the first move is measured
        // from there.
        initialMotionX = ev.getX();
        lastMotionX = ev.getX();

        initialMotionY = ev.getY();
        lastMotionY = ev.getY();

        activePointerId = ev.getPointerId(0);

        float epx = ev.getRawX();
        float epy = ev.getRawY();
        // A down inside the list's area stops a running fling, so the finger catches the list, and
        // blocks the parent from intercepting.
        if (isLocationOnScreen(ev.getRawY() + 0.5f, false)) {
          //measure: belong to parent
          if (getVelocityY() != 0) {
            stopFling();
          }
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          //measure: belong to self
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        int pointerIndex;
        // After an up or cancel there is no tracked pointer, so there is nothing to measure.
        if (activePointerId == -1) {
          break;
        }
        pointerIndex = ev.findPointerIndex(activePointerId);

        final float x = ev.getX(pointerIndex);
        // dx is measured from lastMotionX, which advances as the finger moves, while yDiff is
        // always measured from the down point.
        final float dx = x - lastMotionX;
        final float xDiff = Math.abs(dx);

        final float y = ev.getY(pointerIndex);
        final float yDiff = Math.abs(y - initialMotionY);

        int scrollX = 0;
        int scrollY = 0;
        // The child under the finger and its top-left corner turn this list's coordinates into the
        // child's own before canScroll checks that child's descendants; with no child, canScroll
        // gets null and returns false.
        View leaf = findChildViewUnder(x, y);
        boolean canScroll = false;
        if (leaf != null) {
          scrollX = leaf.getLeft();
          scrollY = leaf.getTop();
        }
        canScroll = canScroll(leaf, false, (int) dx, (int) (x + getScrollX() - scrollX),
            (int) (y + getScrollY() - scrollY));

        // A sideways move over content that can scroll sideways keeps the gesture here, and
        // advancing lastMotionX makes the next dx cover a single move.
        if (dx != 0 && canScroll) {//the child is scrollable, not requestDisallowInterceptTouchEvent
          lastMotionX = x;

          getParent().requestDisallowInterceptTouchEvent(true);
          break;
        }
        // Counts as horizontal only when x moved past the slop and more than twice as far as y:
        // with a slop of 8, a down at x 100 and now x 130, and a yDiff of 5, both 30 > 8 and 15 >
        // 5 hold.
        if (xDiff > mTouchSlop && xDiff * 0.5f > yDiff) {
          //measure: belong to parent
          if (dx > 0) {
            // lastMotionX snaps to one slop from the down point in the direction of the move; in
            // the example it becomes 108.
            lastMotionX = initialMotionX + mTouchSlop;
          } else {
            lastMotionX = initialMotionX - mTouchSlop;
          }
          lastMotionY = y;
          // In the example, initialMotionX - x is -30, so the parent is blocked only while this
          // list can scroll left; otherwise the parent may take the sideways drag.
          getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally((int) (initialMotionX - x)));
        } else if (yDiff > mTouchSlop) {
          // isUP is true when the finger has moved down since the down event; isLocationOnScreen
          // then keeps the drag only if the container sits at the sticky height.
          boolean isUP = ev.getY() - initialMotionY > 0;
          getParent().requestDisallowInterceptTouchEvent(
              isLocationOnScreen(ev.getRawY() + 0.5f, isUP));
        }
        break;
      case MotionEvent.ACTION_UP:
        // Ending the gesture clears the pointer and lets the parent intercept the next one.
        activePointerId = -1;
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
      case MotionEvent.ACTION_POINTER_DOWN: {
        // A new finger becomes the active pointer, and lastMotionX restarts at its x so dx does
        // not jump.
        pointerIndex = ev.getActionIndex();
        final float px = ev.getX(pointerIndex);
        lastMotionX = px;
        activePointerId = ev.getPointerId(pointerIndex);
        break;
      }
      case MotionEvent.ACTION_POINTER_UP:
        onSecondaryPointerUp(ev);
        break;
      case MotionEvent.ACTION_CANCEL:
        activePointerId = -1;
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == SCROLL_STATE_IDLE) {
      // The velocity comes from the reflected scroller, and it is handed on only when it is
      // negative, the scroll offset is 0 and connectToParent has found a parent.
      float velocityY = getVelocityY();
      if (velocityY < 0 && (computeVerticalScrollOffset() == 0)) {

        // hand the remaining upward fling over to the parent
        if (parentRecyclerView != null) {
          parentRecyclerView.fling(0, (int) velocityY);
        }

      }
    }
  }

  public void onSecondaryPointerUp(MotionEvent ev) {
    // When the lifted finger is the active one, tracking moves to pointer index 1 if index 0
    // lifted and to index 0 otherwise, and lastMotionX takes that pointer's x.
    int pointerIndex = ev.getActionIndex();
    final int pointerId = ev.getPointerId(pointerIndex);
    if (pointerId == activePointerId) {
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      lastMotionX = ev.getX(newPointerIndex);
      activePointerId = ev.getPointerId(newPointerIndex);
    }
  }

  public void setFlingSpeedRatio(float flingSpeedRatio) {
    this.flingSpeedRatio = flingSpeedRatio;
  }

  public void setIActivePointerId(int activePointerId) {
    this.activePointerId = activePointerId;
  }

  public void setInitialMotionX(float initialMotionX) {
    this.initialMotionX = initialMotionX;
  }

  public void setInitialMotionY(float initialMotionY) {
    this.initialMotionY = initialMotionY;
  }

  public void setLastMotionX(float lastMotionX) {
    this.lastMotionX = lastMotionX;
  }

  public void setLastMotionY(float lastMotionY) {
    this.lastMotionY = lastMotionY;
  }

  public void setStartX(int startX) {
  }

  public void setStartY(int startY) {
  }
}
