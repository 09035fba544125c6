/*
 * Extends RecyclerView with access to its private fling state and with touch handling that decides
 * when an ancestor may take over a drag. init runs from every constructor and resolves, by
 * reflection, the scroller inside RecyclerView's mViewFlinger and its vertical part, so
 * getVelocityY and stopFling can read and zero the live fling; both re-run that lookup before use.
 * onInterceptTouchEvent keeps the down position and summed distances across one gesture.
 * dispatchDraw and dispatchTouchEvent catch exceptions from the base class and print them instead
 * of letting them propagate.
 */
package com.selbelia.comp.module.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class BaseFlingRecyclerView extends RecyclerView {

  /**
   * Scroller read from the flinger's mScroller or mOverScroller field; null until that lookup
   * succeeds.
   */
  public OverScroller overScroller;

  public LinearSmoothScroller linearSmoothScroller;

  public int touchSlop;
  /**
   * Raw screen coordinates of the last down or up, plus 0.5f; every move is measured against
   * these.
   */
  public float lastRawX = 0f;
  public float lastRawY = 0f;
  /**
   * Summed absolute move distances along each axis since the last down; onInterceptTouchEvent
   * shows how they grow.
   */
  public float totalDeltaX = 0f;
  public float totalDeltaY = 0f;
  public Field currVelocityField;
  /**
   * Vertical half of overScroller, taken from its mScrollerY field; currVelocityField is read and
   * written on this object.
   */
  public Object yScroller;
  public Object mViewFlingObj;

  public BaseFlingRecyclerView(@NonNull Context context) {
    super(context);
    init();
  }

  public BaseFlingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BaseFlingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    try {
      // Any exception from the base draw, including IndexOutOfBoundsException, is printed and
      // dropped, so the frame may be left partly drawn.
      super.dispatchDraw(canvas);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {
    boolean result = false;
    try {
      // An IndexOutOfBoundsException leaves result false, and any other exception returns false,
      // so in both cases the event counts as not handled.
      result = super.dispatchTouchEvent(e);
    } catch (IndexOutOfBoundsException e1) {
      e1.printStackTrace();
    } catch (Exception e1) {
      e1.printStackTrace();
      return false;
    }
    return result;
  }

  public float getVelocityY() {
    // Re-resolves the reflected fields, then reads mCurrVelocity from the vertical scroller as a
    // Float; it returns 0 when the lookup failed or access is refused.
    initViewFlinger();
    if (currVelocityField == null) {
      return 0;
    }
    try {
      return (Float) currVelocityField.get(yScroller);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public final void init() {
    // Runs from each constructor, so the reflected fields and touchSlop are set before any touch
    // arrives.
    initViewFlinger();
    initSmoothScroller();
    ViewConfiguration configuration = ViewConfiguration.get(getContext());
    touchSlop = configuration.getScaledTouchSlop();
  }

  public void initSmoothScroller() {
    // Builds the smooth scroller once, scaling the time per pixel by 0.8, so a pixel that takes 1
    // ms by default takes 0.8 ms. It targets position 0 and is started only when a layout manager
    // is already set.
    if (linearSmoothScroller == null) {
      linearSmoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
          return super.calculateSpeedPerPixel(displayMetrics) * 0.8f;
        }
      };
      linearSmoothScroller.setTargetPosition(0);
      if (getLayoutManager() != null) {
        getLayoutManager().startSmoothScroll(linearSmoothScroller);
      }
    }
  }

  public void initViewFlinger() {
    try {
      // The lookup goes from RecyclerView.mViewFlinger to its scroller, then to
      // OverScroller.mScrollerY, then to that object's mCurrVelocity, making each field
      // accessible. A failure is printed, and it keeps the fields filled by earlier steps.
      Field viewFlingField = RecyclerView.class.getDeclaredField("mViewFlinger");
      if (viewFlingField == null) {
        return;
      }
      viewFlingField.setAccessible(true);
      mViewFlingObj = viewFlingField.get(this);

      Field scrollerField;
      // The inner try falls back to the second field name; if that also throws, the outer catch
      // ends the lookup.
      try {
        scrollerField = mViewFlingObj.getClass().getDeclaredField("mScroller");
      } catch (Exception e) {
        scrollerField = mViewFlingObj.getClass().getDeclaredField("mOverScroller");
      }

      if (scrollerField == null) {
        return;
      }
      scrollerField.setAccessible(true);
      overScroller = (OverScroller) scrollerField.get(mViewFlingObj);
      Field yScrollerField = OverScroller.class.getDeclaredField("mScrollerY");
      if (yScrollerField == null) {
        return;
      }
      yScrollerField.setAccessible(true);
      yScroller = yScrollerField.get(overScroller);
      currVelocityField = yScroller.getClass().getDeclaredField("mCurrVelocity");
      if (currVelocityField == null) {
        return;
      }
      currVelocityField.setAccessible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        //记录触摸点坐标
        totalDeltaY = 0;
        totalDeltaX = 0;
        // The +0.5f matches the offset added to move coordinates, so the two offsets cancel in
        // differences.
        lastRawX = ev.getRawX() + 0.5f;
        lastRawY = ev.getRawY() + 0.5f;

        break;
      case MotionEvent.ACTION_MOVE:
        //获取当前触摸点的坐标
        float moveRawX = ev.getRawX() + 0.5f;
        float moveRawY = ev.getRawY() + 0.5f;
        //计算偏移量
        totalDeltaX += Math.abs(moveRawX - lastRawX);
        totalDeltaY += Math.abs(moveRawY - lastRawY);


        StringBuilder debug = new StringBuilder();
        debug.append("onInterceptTouch Event_ACTION_DOWN:")
            .append("  lastX：").append(lastRawX)
            .append(" lastY：").append(lastRawY)
            .append(" mTouchSlop：").append(touchSlop)
            .append("  yDistance:").append(totalDeltaY)
            .append(" xDistance:").append(totalDeltaX);

        //这里做了下判断，当竖直方向移动不小于 touchSlop 且y轴偏移 大于x轴偏移（避免斜方向出现互斥现象），则根据能否竖直滚动决定是否禁止父类拦截
        if (Math.abs(moveRawY - lastRawY) >= touchSlop && (totalDeltaY > totalDeltaX)) {

          boolean canScrollY = false;
          float diffY = moveRawY - lastRawY;
          if (diffY > 0) {//表示手指是下滑，显示上方出现空缺
            canScrollY = canScrollVertically(-1);
          } else {//表示手指是上滑
            canScrollY = canScrollVertically(1);
          }
          debug = new StringBuilder();
          debug.append("onInterceptTouch222 Event_ACTION_DOWN:")
              .append("  lastX：").append(lastRawX)
              .append(" lastY：").append(lastRawY)
              .append(" mTouchSlop：").append(touchSlop)
              .append("  yDistance:").append(totalDeltaY)
              .append(" xDistance:").append(totalDeltaX)
              .append(" canScrollY:").append(canScrollY);
          // Passing canScrollY keeps the gesture in this list while it can still scroll that way,
          // and lets the parent intercept once it has reached that edge.
          getParent().requestDisallowInterceptTouchEvent(canScrollY);
        } else if (totalDeltaY >= touchSlop && totalDeltaX <= totalDeltaY) {
          //这里判断如果y轴偏移 大于x轴 表示 手指还是上下滑动，交给默认处理
        } else {
          //当左右方向滑动 ，则 子VIEW 不拦截事件
          debug = new StringBuilder();
          debug.append("onInterceptTouch22  Event_ACTION_DOWN:")
              .append("  lastX：").append(lastRawX)
              .append(" lastY：").append(lastRawY)
              .append("  mTouchSlop：").append(touchSlop)
              .append("  yDistance:").append(totalDeltaY)
              .append(" xDistance:").append(totalDeltaX);
          // Returning here skips super, so a mainly horizontal move does not start a drag in this
          // list.
          return false;
        }
        break;
      case MotionEvent.ACTION_UP:
        lastRawX = ev.getRawX() + 0.5f;
        lastRawY = ev.getRawY() + 0.5f;
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  public void stopFling() {
    // forceFinished stops the scroller where it is, and zeroing mCurrVelocity makes getVelocityY
    // report 0 for the stopped fling.
    initViewFlinger();
    try {
      if (overScroller != null) {
        overScroller.forceFinished(true);
        if (currVelocityField != null) {
          currVelocityField.set(yScroller, 0);
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
