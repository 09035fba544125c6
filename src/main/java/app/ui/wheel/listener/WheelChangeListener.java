/*
 * Callbacks for scroll state, scroll offset, the selected position and the end of a loop, each
 * passing the NumberPicker involved.
 */
package app.ui.wheel.listener;

import android.widget.NumberPicker;

public interface WheelChangeListener {
    void onWheelScrollStateChanged(NumberPicker view, int state);

    void onWheelScrolled(NumberPicker view, int offset);

    void onWheelSelected(NumberPicker view, int position);

    void onWheelLoopFinished(NumberPicker view);
}
