/*
 * Centered dialog for editing a positive count, with minus and plus controls, a confirm button and
 * a cancel button. onCreate sets the layout and wires each control to onClick. setupViews then
 * copies initialValue into the field, focuses it, selects the text and opens the soft keyboard.
 * Callers set initialValue before the dialog is created and set listener before confirm is tapped,
 * because setupViews reads the first and the confirm branch calls the second.
 */
package app.device.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selbelia.comp.module.ui.R;

import app.route.ToastUtils2;

/**
 * 数量输入框
 */

public class NumberInputDialog extends Dialog implements View.OnClickListener {
    public EditText numberInput;
    public RelativeLayout sureLayout, cancelLayout;
    public OnConfirmListener listener;
    public Context context;
    public String initialValue;
    public ImageView reduceIcon;
    public NumberInputDialog(Context context, int theme, int[] gravity) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full window width; the height is left unchanged.
        params.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_layout_specnum);
        numberInput = findViewById(R.id.tv_content);
        sureLayout = findViewById(R.id.relative_sure);
        sureLayout.setOnClickListener(this);
        cancelLayout = findViewById(R.id.relative_cancle);
        reduceIcon = findViewById(R.id.ivReduce);
        cancelLayout.setOnClickListener(this);
        findViewById(R.id.ll_renduce).setOnClickListener(this);
        findViewById(R.id.ll_plus).setOnClickListener(this);
        setupViews();
    }

    public final void setupViews() {
        numberInput.setText(initialValue);
        // Stays 0 when initialValue is null or not a number, which leaves the minus icon disabled.
        int initialNumber = 0;
        try {
            initialNumber= Integer.parseInt(initialValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

//      默认选中全部文字
        numberInput.setSelectAllOnFocus(true);
        numberInput.selectAll();
        numberInput.setFocusable(true);
        numberInput.setFocusableInTouchMode(true);
        numberInput.requestFocus();
        // Runs 200 ms later on the UI thread, after requestFocus, and asks the input method to
        // show the keyboard for this field.
        numberInput.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) numberInput
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(numberInput, 0);
            }

        }, 200);
        // Minus looks enabled only when the starting value is above 1, which matches the guard in
        // onClick.
        reduceIcon.setImageResource(initialNumber > 1 ? R.mipmap.ic_reduce : R.mipmap.ic_reduce_disabled);
    }

    public interface OnConfirmListener {
        void onClick( String number);
    }

    /**
     * Unparsable text becomes 1, the same as empty text, so both steppers treat it as the floor
     * value.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.relative_sure) {
            // Passes the raw text without checking it, then falls through to dismiss below; cancel
            // also reaches that dismiss.
            listener.onClick(numberInput.getText().toString());
        } else if (id == R.id.relative_cancle) {
            //取消,直接关闭
        } else if (id == R.id.ll_renduce) {
            int number;
            // Empty text, or a number too long for an int, counts as 1, so minus on it only shows
            // the toast and plus on it gives 2.
            if (numberInput.getText().toString().equals("")) {
                number = Integer.parseInt("1");
            } else {

                number = parse(numberInput.getText().toString());
            }
            if (number <= 1) {
                ToastUtils2.showToast(context, "数量不能小于1");
                return;
            }
            // Example: 3 becomes 2 and the icon stays enabled; 2 becomes 1 and the icon switches
            // to disabled.
            number--;
            numberInput.setText(String.valueOf(number));
            if (number > 1) return;
            reduceIcon.setImageResource(R.mipmap.ic_reduce_disabled);
            return;
        } else if (id == R.id.ll_plus) {
            int number;
            if (numberInput.getText().toString().equals("")) {
                number = Integer.parseInt("1");
            } else {

                number = parse(numberInput.getText().toString());
            }
            // Example: 1 becomes 2 and the minus icon is re-enabled; 0 becomes 1 and the icon is
            // left as it was. Integer.MAX_VALUE wraps to a negative value and also leaves the icon
            // untouched.
            number++;
            numberInput.setText(String.valueOf(number));
            if (number <= 1) return;
            reduceIcon.setImageResource(R.mipmap.ic_reduce);
            return;
        } else {
            // Clicks from other views do nothing and keep the dialog open.
            return;
        }
        dismiss();
    }
}
