/*
 * Centered quantity dialog with an editable number, plus and minus buttons, and confirm and
 * cancel. onCreate builds the views and opens the keyboard on the field. onClick steps the number
 * up or down, or on confirm passes the current text to listener.
 */
package com.selbelia.comp.module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.R;

public class SpecNumDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Must be set before confirm is tapped, because onClick calls it with no null check.
     */
    public OnClickListener listener;

    public EditText numberInput;
    public RelativeLayout cancelLayout;
    public RelativeLayout sureLayout;
    /**
     * onCreate puts this text in the field, so it must be assigned before the dialog is first
     * shown.
     */
    public String initialValue;


    public interface OnClickListener {
        void onClick(String string);
    }

    public SpecNumDialog(Context context, int position, int[] initialQuantity) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        int temp = view.getId();
        if (temp == R.id.relative_cancle) {
            dismiss();
        } else if (temp == R.id.relative_sure) {
            // Passes the raw text without checking it, so non-numeric input reaches the listener
            // as it is.
            listener.onClick(numberInput.getText().toString()+"");
            dismiss();
        } else if (temp == R.id.ll_plus) {
            String s = numberInput.getText().toString();
            // A value that does not parse counts as 0, so "3" becomes "4" and "" becomes "1".
            // There is no upper bound.
            int num = parse(s);
            num++;
            numberInput.setText(num+"");
        } else if (temp == R.id.ll_renduce) {
            String s = numberInput.getText().toString();
            int num = parse(s);
            // The floor is 1: for "1" or unparsable text a toast appears and the field stays as it
            // is, while "5" becomes "4".
            if(num<=1){
                PayService.showToast(context,"数量不能小于1");
                return;
            }
            num--;
            numberInput.setText(num+"");
        }
    }

    /**
     * Any text that is not a base-10 int gives 0, including whitespace and numbers past the int
     * range such as 3000000000.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_layout_specnum);
        numberInput = findViewById(R.id.tv_content);
        sureLayout = findViewById(R.id.relative_sure);
        sureLayout.setOnClickListener(this);
        cancelLayout = findViewById(R.id.relative_cancle);
        cancelLayout.setOnClickListener(this);
        View renduce = findViewById(R.id.ll_renduce);
        renduce.setOnClickListener(this);
        View plus = findViewById(R.id.ll_plus);
        plus.setOnClickListener(this);
        numberInput.setText(initialValue);
        // Selecting all the text means the first keystroke replaces the initial value instead of
        // adding to it.
        numberInput.setSelectAllOnFocus(true);
        numberInput.selectAll();
        numberInput.setFocusable(true);
        numberInput.setFocusableInTouchMode(true);
        numberInput.requestFocus();
        // The keyboard request waits 200 ms so that it comes after the window is shown and the
        // field has focus; a direct call during onCreate may not open the keyboard.
        numberInput.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager inputMethodManager = (InputMethodManager) numberInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(numberInput, 0);
            }
        }, 200);

    }

}
