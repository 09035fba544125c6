/*
 * Shared singleton NumberPicker listener that ignores every value change; the private constructor
 * keeps INSTANCE the only instance.
 */
package app.device.ui.dialog;

import android.widget.NumberPicker;

public final class EmptyPickerListener implements NumberPicker.OnValueChangeListener {

    public static final EmptyPickerListener INSTANCE = new EmptyPickerListener();

    private EmptyPickerListener() {}

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
