/*
 * Builds a bottom-sheet picker over an array of strings and reports the chosen entry to a listener
 * when OK is tapped. The constructor puts the layout into a BottomSheetDialog, sizes its
 * container, fills a NumberPicker with the values and wires the two buttons. It does not show the
 * sheet, so callers show it through the public sheet field.
 */
package app.device.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selbelia.comp.module.ui.R;
import android.widget.NumberPicker;

import java.util.Calendar;

public class ListPickerDialog {

    public final NumberPicker picker;
    public final BottomSheetDialog sheet;

    public interface  OnItemPickedListener{
        void onItemPicked(int position);
    }

    public ListPickerDialog(
            Context context,
            String title,
            String[] values,
            OnItemPickedListener onPickListener) {
        Integer layoutId = R.layout.view_list_picker;
        float density = context.getResources().getDisplayMetrics().density;
        // 250 dp converted to pixels and rounded half up; for example, density 2.75 gives 687.5 +
        // 0.5 = 688.
        final int height = (int) ((250 * density) + 0.5);

        sheet = new BottomSheetDialog(context);
        sheet.setContentView(layoutId);
        sheet.setCancelable(true);
        // Material's container around the content gets the fixed height and a transparent
        // background, and this step is skipped if the container is absent.
        FrameLayout bottomSheet0 = sheet.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet0 != null) {
            bottomSheet0.setBackgroundResource(R.color.transparent);
            ViewGroup.LayoutParams layoutParams = bottomSheet0.getLayoutParams();
            layoutParams.height = height;
            bottomSheet0.setLayoutParams(layoutParams);
        }

        //文本初始化操作
        Calendar.getInstance();

        TextView titleTextView = sheet.findViewById(R.id.title);
        titleTextView.setText(title);

        picker = sheet.findViewById(R.id.list_pick);
        // Values start at 1, so the listener receives a 1-based index: picking values[0] reports
        // 1.
        picker.setMinValue(1);
        picker.setMaxValue(values.length);
        picker.setDisplayedValues(values);
        picker.setOnValueChangedListener(EmptyPickerListener.INSTANCE);

        View cancel = sheet.findViewById(R.id.cancel);
        View ok = sheet.findViewById(R.id.ok);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                //关闭按钮的操作
                sheet.dismiss();
            });
        }
        if (ok != null) {
            // The sheet closes before the listener runs, and the cancel button never calls the
            // listener.
            ok.setOnClickListener(v -> {
                //确定按钮的操作,选中的数据
                sheet.dismiss();
                onPickListener.onItemPicked(picker.getValue());
            });
        }
    }

}
