package app.ui.wheel.listener;

import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelview.widget.WheelView;

/**
 * Callbacks for a WheelView's scroll state, scroll offset, selected position and loop end.
 */
public interface WheelChangeListener {
    void onWheelScrollStateChanged(WheelView view, int state);

    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    void onWheelLoopFinished(WheelView view);
}
