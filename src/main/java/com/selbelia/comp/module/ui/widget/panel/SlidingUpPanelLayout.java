/*
 * Sizes the first child to the layout's height less panelHeight and the second child to the full
 * height, then sets the second child's top edge from panelState alone. The setters only store a
 * value and request layout. onTouchEvent turns a short press on the panel into a state switch
 * through setPanelState.
 */
package com.selbelia.comp.module.ui.widget.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the main content, and a panel that slides up over its lower part. Collapsed, the
 * panel shows its top panelHeight pixels; expanded, it covers the whole layout; hidden, it is out
 * of sight. A tap on the collapsed panel expands it and a tap on the expanded one collapses it.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public int panelHeight = 0;
    public PanelState panelState = PanelState.COLLAPSED;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING cannot be set through this method, and a null state is ignored rather than
        // stored.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        this.panelState = state;
        requestLayout();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are taken from the specs whatever their mode, so the layout always fills what
        // the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            // For example, height 1000 and panelHeight 120 give the content 880; a panelHeight
            // larger than the height clamps to 0 instead of giving a negative size.
            int mainHeight = Math.max(0, height - panelHeight);
            getChildAt(0).measure(childWidth, MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** The panel's top edge for the current state. */
    private int panelTop() {
        int height = getMeasuredHeight();
        switch (panelState) {
            case EXPANDED:
                return 0;
            case ANCHORED:
                return height / 2;
            case HIDDEN:
                return height;
            default:
                // COLLAPSED and DRAGGING both land here: with height 1000 and panelHeight 120 the
                // panel top is 880, so only its top 120 pixels sit inside the layout; ANCHORED
                // would give 500 and HIDDEN 1000.
                return height - panelHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Returning false for a press above the panel's top edge means the framework sends
                // no further events of that gesture here.
                return downY >= panelTop();
            case MotionEvent.ACTION_UP:
                // A lift within 20 pixels of the press counts as a tap; EXPANDED goes to
                // COLLAPSED, and every other state, ANCHORED and HIDDEN included, goes to
                // EXPANDED.
                if (Math.abs(ev.getY() - downY) < 20) {
                    setPanelState(panelState == PanelState.EXPANDED ? PanelState.COLLAPSED : PanelState.EXPANDED);
                }
                return true;
            default:
                return true;
        }
    }
}
