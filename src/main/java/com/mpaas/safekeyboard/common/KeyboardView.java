/*
 * Touch handling is a small state machine on mCurrentKeyIndex. A down on a key records its index,
 * reports onPress and shows the preview. A slide off the key, a cancel or an up ends the press
 * through releaseKey, which delivers the key only on an up over the same key. Keys are found in
 * padding-adjusted coordinates, and the measured size is the keyboard's size plus padding.
 * setKeyboard resets the press, so no index from an old keyboard survives.
 */
package com.mpaas.safekeyboard.common;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mpaas.safekeyboard.R;

import java.util.List;

/**
 * The safe keyboard's own keyboard view: shows a {@link Keyboard}, reports presses and keys to its
 * {@link OnKeyboardActionListener}, and shows the pressed key's label in a preview popup above the
 * key. Subclasses draw the keys and style the preview (mPreviewText, mPreviewHeight).
 */
public class KeyboardView extends View {

    /**
     * Told of each press, the key it gives, and the release.
     */
    public interface OnKeyboardActionListener {
        /**
         * primaryCode is the first entry of the touched key's codes, sent when a down lands on a
         * key.
         */
        void onPress(int primaryCode);

        void onRelease(int primaryCode);

        /**
         * Sent on an up over the pressed key when the key has no text; keyCodes is the key's whole
         * codes array.
         */
        void onKey(int primaryCode, int[] keyCodes);

        void onText(CharSequence text);

        void swipeLeft();

        void swipeRight();

        void swipeDown();

        void swipeUp();
    }

    /**
     * Marks that no key is held, and is getKeyIndex's answer for a point outside every key.
     */
    private static final int NOT_A_KEY = -1;

    protected PopupWindow mPreviewPopup;

    protected TextView mPreviewText;

    protected int mPreviewHeight;

    private Keyboard mKeyboard;

    private OnKeyboardActionListener mKeyboardActionListener;

    private boolean mShowPreview = true;

    /**
     * Index into mKeyboard.getKeys() of the key held down; it only has meaning for the keyboard
     * that was set when the press began.
     */
    private int mCurrentKeyIndex = NOT_A_KEY;

    private final int[] mWindowLocation = new int[2];

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewText = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_mpaas_safekeyboard_preview, null);
        mPreviewHeight = getResources().getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_height);
        // The popup has no background and takes no touches, so the keyboard under it keeps getting
        // them. It is not clipped, so a preview over the top row may reach past the screen edge.
        mPreviewPopup = new PopupWindow(context);
        mPreviewPopup.setContentView(mPreviewText);
        mPreviewPopup.setBackgroundDrawable(null);
        mPreviewPopup.setTouchable(false);
        mPreviewPopup.setClippingEnabled(false);
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    public void setKeyboard(Keyboard keyboard) {
        // The held index and any shown preview refer to the old keyboard's keys, so both are
        // cleared; requestLayout follows because the measured size comes from the keyboard.
        dismissKeyPreview();
        mKeyboard = keyboard;
        mCurrentKeyIndex = NOT_A_KEY;
        requestLayout();
        invalidate();
    }

    public boolean isPreviewEnabled() {
        return mShowPreview;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        mShowPreview = previewEnabled;
    }

    public OnKeyboardActionListener getOnKeyboardActionListener() {
        return mKeyboardActionListener;
    }

    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        mKeyboardActionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboard == null) {
            setMeasuredDimension(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
            return;
        }
        int width = mKeyboard.getMinWidth() + getPaddingLeft() + getPaddingRight();
        // A specified width caps the result: min width 1080 plus padding 8 and 8 gives 1096, cut
        // to 1080 under a 1080 spec; the height ignores its spec.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, mKeyboard.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mKeyboard == null || mKeyboardActionListener == null) {
            return false;
        }
        // Key bounds are relative to the content area, so the padding is taken off first.
        int x = (int) event.getX() - getPaddingLeft();
        int y = (int) event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mCurrentKeyIndex = getKeyIndex(x, y);
                if (mCurrentKeyIndex != NOT_A_KEY) {
                    Keyboard.Key key = mKeyboard.getKeys().get(mCurrentKeyIndex);
                    mKeyboardActionListener.onPress(key.codes[0]);
                    key.onPressed();
                    showKeyPreview(key);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // sliding off the pressed key cancels it
                if (mCurrentKeyIndex != NOT_A_KEY && getKeyIndex(x, y) != mCurrentKeyIndex) {
                    // The index is now NOT_A_KEY, so moving back onto the key does not press it
                    // again; only a new down does.
                    releaseKey(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mCurrentKeyIndex != NOT_A_KEY) {
                    // The key is delivered only if the finger lifts on the key it went down on.
                    releaseKey(getKeyIndex(x, y) == mCurrentKeyIndex);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mCurrentKeyIndex != NOT_A_KEY) {
                    releaseKey(false);
                }
                break;
            }
            default:
                break;
        }
        // Every event is consumed once a keyboard and listener are set, even a down that hit no
        // key, so the rest of the gesture still arrives here.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissKeyPreview();
    }

    private void releaseKey(boolean deliver) {
        Keyboard.Key key = mKeyboard.getKeys().get(mCurrentKeyIndex);
        mCurrentKeyIndex = NOT_A_KEY;
        key.onReleased(deliver);
        dismissKeyPreview();
        if (deliver) {
            if (key.text != null) {
                mKeyboardActionListener.onText(key.text);
            } else {
                mKeyboardActionListener.onKey(key.codes[0], key.codes);
            }
        }
        mKeyboardActionListener.onRelease(key.codes[0]);
        invalidate();
    }

    private int getKeyIndex(int x, int y) {
        List<Keyboard.Key> keys = mKeyboard.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            Keyboard.Key key = keys.get(i);
            // Bounds are half-open and the first match in list order wins: for a key at x 0 with
            // width 100, x 99 is inside and x 100 falls to the next key.
            if (x >= key.x && x < key.x + key.width && y >= key.y && y < key.y + key.height) {
                return i;
            }
        }
        return NOT_A_KEY;
    }

    private void showKeyPreview(Keyboard.Key key) {
        // No preview without a label or with zero height, and none before the view has the window
        // token that showAtLocation needs.
        if (!mShowPreview || key.label == null || key.label.length() == 0 || mPreviewHeight <= 0
                || getWindowToken() == null) {
            return;
        }
        mPreviewText.setText(key.label);
        mPreviewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int popupWidth = Math.max(mPreviewText.getMeasuredWidth(), key.width);
        int popupHeight = mPreviewHeight;
        ViewGroup.LayoutParams lp = mPreviewText.getLayoutParams();
        if (lp != null) {
            lp.width = popupWidth;
            lp.height = popupHeight;
        }
        getLocationInWindow(mWindowLocation);
        // Centers the popup on the key: key x 200, width 100 and a 140-wide text give 200 - 20 =
        // 180, plus the window position and padding.
        int popupX = mWindowLocation[0] + getPaddingLeft() + key.x - (popupWidth - key.width) / 2;
        // The popup's bottom edge sits on the key's top edge.
        int popupY = mWindowLocation[1] + getPaddingTop() + key.y - popupHeight;
        // A shown preview is moved and resized in place instead of being shown again.
        if (mPreviewPopup.isShowing()) {
            mPreviewPopup.update(popupX, popupY, popupWidth, popupHeight);
        } else {
            mPreviewPopup.setWidth(popupWidth);
            mPreviewPopup.setHeight(popupHeight);
            mPreviewPopup.showAtLocation(this, Gravity.NO_GRAVITY, popupX, popupY);
        }
    }

    private void dismissKeyPreview() {
        if (mPreviewPopup != null && mPreviewPopup.isShowing()) {
            mPreviewPopup.dismiss();
        }
    }
}
