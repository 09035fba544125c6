/*
 * A compose view with a text box prefilled with "//" plus the shared text, a counter of characters
 * left, an optional preview image and an @ button. setShareData sets the character budget and a
 * length filter. Every text change recomputes the counter and enables the title bar's share button
 * only while the budget is not exceeded. Both buttons forward to the OnShareListener, so nothing
 * happens until a listener is set.
 */
package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.shareassist.ui.widget.APTitleBar;
import com.alipay.android.shareassist.utils.ImageLoader;
import com.alipay.mobile.share.ui.O;

public class WeiboEditView extends LinearLayout {

    /**
     * Prefix placed before the initial content. One leading copy is removed again on share, so
     * "//hello" is sent as "hello".
     */
    public static String USER_CONTENT_GAP = "//";
    /**
     * Characters reserved for a link: with a url the budget is 140 - 20 = 120, and without one it
     * is 140.
     */
    public static int EXPECT_URL_LENGTH = 20;
    public static int WEIBO_MAX_LENGTH = 140;

    /**
     * Budget set by setShareData. The counter shows this value minus the current text length,
     * including the "//" prefix.
     */
    public int         availableLength = 0;
    public TextView    notifyTextView;
    public APTitleBar    titleBar;
    public ImageView     shareImg;
    public EditText    editText;
    public TextView atFrindTextView;
    public OnShareListener shareListener;

    public WeiboEditView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(O.layout.ap_layout_weibo_edit, this, true);
        titleBar = (APTitleBar) findViewById(O.id.titleBar);
        notifyTextView = (TextView) findViewById(O.id.edit_text_box_notify_view);
        shareImg = (ImageView) findViewById(O.id.share_img);
        editText = (EditText) findViewById(O.id.share_content);
        atFrindTextView = (TextView) findViewById(O.id.at_frind_view);

        titleBar.setGenericButtonListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (shareListener != null) {
                    String editContent = editText.getText().toString();
                    if (null != editContent && editContent.startsWith(USER_CONTENT_GAP)) {
                        editContent = editContent.substring(USER_CONTENT_GAP.length());
                    }
                    shareListener.onShare(editContent);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the whole new text, so its full length is passed, not the size of the
                // change.
                setNotifyText(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        atFrindTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onAtFrind();
                }
            }
        });
    }

    /**
     * A negative remainder comes from initial text longer than the budget, because the length
     * filter stops typing past it. For example, a budget of 120 with 125 characters shows -5 in
     * red and disables sharing.
     */
    private void setNotifyText(int length) {
        int leftLength = availableLength - length;
        if (leftLength < 0) {
            notifyTextView.setTextColor(Color.parseColor("#FFFF0000"));
            titleBar.getGenericButton().setEnabled(false);
        } else {
            notifyTextView.setTextColor(Color.parseColor("#FF999999"));
            titleBar.getGenericButton().setEnabled(true);
        }
        notifyTextView.setText(String.valueOf(leftLength));
    }

    /**
     * Replaces the current selection, or inserts at the cursor when start equals end. A missing
     * selection (-1) is clamped to 0, and min/max handle a backward selection, so start 5 and end
     * 2 replace characters 2 to 5. The length filter also applies here and may shorten the
     * inserted text.
     */
    public void insertText(String inputText) {
        int selectionStart = Math.max(editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(editText.getSelectionEnd(), 0);
        editText
            .getText()
            .replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd),
                inputText, 0, inputText.length());
    }

    public void setOnShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    /**
     * availableLength is set before setText because setText fires onTextChanged, which reads it.
     * With null content there is no text change, so the counter is drawn directly. The filter is
     * installed after setText, so initial text over the budget is kept whole and shows a negative
     * count. A non-empty imgUrl is loaded through ImageLoader in preference to imgBytes.
     */
    public void setShareData(String editTextContent, String url, String imgUrl, byte[] imgBytes) {

        int expectURLLength = (url != null) ? EXPECT_URL_LENGTH : 0;
        availableLength = WEIBO_MAX_LENGTH - expectURLLength;

        if (editTextContent != null) {
            editText.setText(USER_CONTENT_GAP + editTextContent);
        } else {
            setNotifyText(0);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            shareImg.setVisibility(View.VISIBLE);
            ImageLoader loader = new ImageLoader(imgUrl, shareImg, shareImg.getWidth(),
                shareImg.getHeight());
            loader.loadImage();
        } else if (imgBytes != null) {
            shareImg.setVisibility(View.VISIBLE);
            Bitmap bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            shareImg.setImageBitmap(bmp);
        }

        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(availableLength) };
        editText.setFilters(filters);
    }

    public static interface OnShareListener {

        public void onAtFrind();

        public void onShare(String content);
    }
}
