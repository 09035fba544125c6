/*
 * Builds its whole layout in code: a vertical white root holding a bar of cancel, a centred title
 * and confirm, above a DatimeWheelLayout. Cancel only dismisses the dialog. Confirm dismisses it
 * and then, if a listener is set, reads the wheels' selection and passes its six fields plus a
 * zero-padded text form to applyDateTime. show() moves the window to the bottom at full width
 * after the base class has shown it.
 */
package com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.DatimeEntity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.widget.DatimeWheelLayout;

import app.ui.picker.api.DateTimeListener;

import java.util.Locale;

/**
 * Bottom dialog with a title, cancel and confirm, and the date-time wheels. Confirm hands the
 * selection to the listener as numbers and as "yyyy-MM-dd HH:mm:ss".
 */
public class DatimePicker extends Dialog {

    public final Activity activity;
    public final TextView titleView;
    public final DatimeWheelLayout wheelLayout;
    public DateTimeListener listener;
    public int[] displayOptions = {0, 0, 0};

    public DatimePicker(Activity activity) {
        super(activity);
        this.activity = activity;
        // The title feature has to be removed before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", Color.parseColor("#666666"));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#111111"));
        TextView confirm = button("确定", Color.parseColor("#C6000B"));
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space between the two buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        wheelLayout = new DatimeWheelLayout(activity);
        root.addView(wheelLayout);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their values after the dialog is dismissed, so reading the
                // selection after dismiss() still gives what the user picked.
                dismiss();
                if (listener != null) {
                    DatimeEntity value = wheelLayout.getSelectedValue();
                    int year = value.getDate().getYear();
                    int month = value.getDate().getMonth();
                    int day = value.getDate().getDay();
                    int hour = value.getTime().getHour();
                    int minute = value.getTime().getMinute();
                    int second = value.getTime().getSecond();
                    // The year is padded to four digits and the other fields to two, so month 3
                    // and minute 7 appear as "03" and "07"; Locale.US keeps ASCII digits on any
                    // device locale.
                    listener.applyDateTime(year, month, day, hour, minute, second,
                            String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second));
                }
            }
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        // Converts 16 dp to pixels; at a density of 2.0 this gives 32 px of padding on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window title is removed, so the text goes to the TextView in the custom bar instead.
        titleView.setText(title);
    }

    public void setDisplayOptions(int first, int second, int third) {
        displayOptions = new int[]{first, second, third};
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatimePickedListener(DateTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Gravity and size are set on the window after super.show(), which places the dialog at
        // the bottom, full screen width and as tall as its content.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
