/*
 * Turns a stream of MotionEvents into pinch zoom, panning and flinging for a ZoomAttacher. Each
 * event goes first to a ScaleGestureDetector, which hands valid scale factors to the host, and
 * then to handleTouch, which follows one active pointer. ACTION_MOVE shifts the attacher's
 * suppMatrix once movement passes the touch slop, and ACTION_UP starts a FlingRunnable when the
 * release speed reaches the minimum fling velocity. The host is cast to
 * ZoomAttacher.GestureCallback without a check, and lastX, lastY, dragging and velocityTracker
 * carry state between events, so events must arrive in order, starting with a DOWN.
 */
package e.o.a.b.a.widget.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchHandler {

  /**
   * Id of the finger being followed. activePointerIndex is recomputed from it at the end of every
   * handleTouch call, since pointer indices shift as fingers lift.
   */
  public int activePointerId = MotionEvent.INVALID_POINTER_ID;
  public int activePointerIndex = 0;

  public final ScaleGestureDetector scaleDetector;
  public final float minFlingVelocity;
  public final float touchSlop;

  public GestureHost host;


  public TouchHandler(Context context, final GestureHost host) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    touchSlop = configuration.getScaledTouchSlop();

    this.host = host;

    ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // NaN or infinite factors are dropped without reaching the host.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
          return false;

        if (scaleFactor >= 0) {
          ((ZoomAttacher.GestureCallback) TouchHandler.this.host).onScale(scaleFactor, detector.getFocusX(),
              detector.getFocusY());
        }
        return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {}
    };

    scaleDetector = new ScaleGestureDetector(context, mScaleGestureListener);
  }

  public float lastX, lastY;

  /**
   * If no pointer has the tracked id, activePointerIndex is -1, getX(int) throws, and the first
   * pointer's coordinate is used instead.
   */
  public final float getActiveX(MotionEvent ev) {
    try {
      return ev.getX(activePointerIndex);
    } catch (Exception e) {
      return ev.getX();
    }
  }

  public final float getActiveY(MotionEvent ev) {
    try {
      return ev.getY(activePointerIndex);
    } catch (Exception e) {
      return ev.getY();
    }
  }

  public boolean isScaleInProgress() {
    return scaleDetector.isInProgress();
  }

  public VelocityTracker velocityTracker;
  public boolean dragging;

  /**
   * The detector sees each event before handleTouch, so isScaleInProgress already reflects that
   * event. An IllegalArgumentException is swallowed and true is still returned.
   */
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      scaleDetector.onTouchEvent(ev);
      handleTouch(ev);
      return true;
    } catch (IllegalArgumentException e) {
      return true;
    }
  }

  public final boolean handleTouch(MotionEvent ev) {

    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = ev.getPointerId(0);

        velocityTracker = VelocityTracker.obtain();
        if (null != velocityTracker) {
          velocityTracker.addMovement(ev);
        }

        lastX = getActiveX(ev);
        lastY = getActiveY(ev);
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE: {
        float x = getActiveX(ev);
        float y = getActiveY(ev);
        // lastX and lastY move only while dragging, so until then dx and dy measure from the
        // touch-down point. Example: with touchSlop 8, a finger 3 pixels right of the start gives
        // 3 < 8, and at 8 pixels right it gives 8 >= 8, so dragging begins.
        final float dx = x - lastX, dy = y - lastY;

        if (!dragging) {
          // Use Pythagoras to see if drag length is larger than touch slop
          dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
        }

        if (dragging) {
          ZoomAttacher.GestureCallback callback = (ZoomAttacher.GestureCallback) host;
          ZoomAttacher attacher = callback.owner;
          // No panning happens while a pinch is in progress, so a two-finger zoom does not also
          // translate the image.
          if (!ZoomAttacher.getTouchHandler(attacher).isScaleInProgress()) {
            ZoomAttacher.beforeDrag(attacher);
            attacher.suppMatrix.postTranslate(dx, dy);
            attacher.updateMatrix();
            ViewParent parent = attacher.imageView.getParent();
            // let the parent intercept only when the image is at a scroll edge in the drag direction
            if (attacher.allowParentInterceptOnEdge && !ZoomAttacher.getTouchHandler(attacher).isScaleInProgress()
                && !attacher.blockParentIntercept) {
              // Example: horizontalScrollEdge 0 with dx = 3 meets the second clause, so the parent
              // may intercept. Edge 1 needs dx of -1 or less, and edge 2 allows any move. If no
              // clause holds, nothing is requested and the earlier setting stays.
              if ((attacher.horizontalScrollEdge == 2
                  || attacher.horizontalScrollEdge == 0 && dx >= 1f
                  || attacher.horizontalScrollEdge == 1 && dx <= -1f
                  || ZoomAttacher.getVerticalScrollEdge(attacher) == 0 && dy >= 1f
                  || ZoomAttacher.getVerticalScrollEdge(attacher) == 1 && dy <= -1f)
                  && null != parent) {
                parent.requestDisallowInterceptTouchEvent(false);
              }
            } else {
              // When interception on edge is not allowed, or blockParentIntercept is set, the
              // parent is told to leave the events to this view.
              if (null != parent) {
                parent.requestDisallowInterceptTouchEvent(true);
              }
            }
          }

          // Track the last x, y
          lastX = x;
          lastY = y;

          // Keep track of a velocity
          if (null != velocityTracker) {
            velocityTracker.addMovement(ev);
          }
        }

        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        // Reset on cancel
        activePointerId = MotionEvent.INVALID_POINTER_ID;

        // Return velocity tracker back to null
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }
      case MotionEvent.ACTION_UP:
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (dragging) {
          if (null != velocityTracker) {
            lastX = getActiveX(ev);
            lastY = getActiveY(ev);

            // Compute velocity within the last 1s time slice
            velocityTracker.addMovement(ev);
            // Units of 1000 give pixels per second, the unit of minFlingVelocity.
            velocityTracker.computeCurrentVelocity(1000);
            float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                .getYVelocity();

            // If the velocity is greater than minVelocity, perform a fling
            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
              ZoomAttacher.GestureCallback callback = (ZoomAttacher.GestureCallback) host;
              ZoomAttacher attacher = callback.owner;
              attacher.currentFling = attacher.new FlingRunnable(attacher.imageView.getContext());
              ZoomAttacher.FlingRunnable fling = ZoomAttacher.getCurrentFling(attacher);
              int viewWidth = attacher.getViewWidth(attacher.imageView);
              int viewHeight = attacher.getViewHeight(attacher.imageView);
              // Scroller positions are offsets, -rect.left and -rect.top, so the finger's velocity
              // is negated: a finger moving right lowers the offset.
              int velocityX = (int) -vX;
              int velocityY = (int) -vY;
              RectF rect = attacher.getDisplayRect();
              if (rect != null) {
                // fling bounds: only scroll along an axis where the image is larger than the view
                int startX = Math.round(-rect.left);
                int minX;
                int maxX;
                // Example: a 1000-pixel view over a 1600-pixel image gives minX 0 and maxX 600.
                // When the image is no wider than the view, minX = maxX = startX, so that axis
                // cannot move.
                if (viewWidth < rect.width()) {
                  maxX = Math.round(rect.width() - viewWidth);
                  minX = 0;
                } else {
                  maxX = startX;
                  minX = maxX;
                }
                int startY = Math.round(-rect.top);
                int minY;
                int maxY;
                if (viewHeight < rect.height()) {
                  maxY = Math.round(rect.height() - viewHeight);
                  minY = 0;
                } else {
                  maxY = startY;
                  minY = maxY;
                }
                fling.currentX = startX;
                fling.currentY = startY;
                // The scroller's fling starts only when at least one axis is off its maximum, but
                // the runnable is posted either way.
                if (startX != maxX || startY != maxY) {
                  fling.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                }
              }
              attacher.imageView.post(ZoomAttacher.getCurrentFling(attacher));
            }
          }
        }
        // Recycle Velocity Tracker
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      case MotionEvent.ACTION_POINTER_UP: {
        int pointerIndex = ((ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
          // If the followed finger lifts, index 1 is followed when index 0 lifted, otherwise index
          // 0. Resetting lastX and lastY to that finger keeps the next dx and dy from jumping.
          int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = ev.getPointerId(newPointerIndex);
          lastX = ev.getX(newPointerIndex);
          lastY = ev.getY(newPointerIndex);
        }
        break;
      }
    }

    // After ACTION_UP or ACTION_CANCEL the id is invalid, so pointer id 0 is looked up instead,
    // and findPointerIndex returns -1 when no such pointer exists.
    activePointerIndex = ev
        .findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    return true;
  }

}
