/*
 * Shows a poster dialog with a content image, a business code, a row of name labels and a QR code,
 * and lets the user save the poster as an image or copy the code. The constructor binds the views
 * and starts QR generation on an AppExecutors thread, then posts the bitmap back to the image
 * view. Saving draws the poster view on the UI thread and writes the file on a background thread.
 * It reports through the main-looper handler, which shows a toast and, on success, dismisses the
 * dialog.
 */
package app.device.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selbelia.comp.module.ui.R;

import common.util.CommonUtils;
import app.net.api.ApiUrls;
import app.device.ui.base.BaseDialog;
import app.executor.AppExecutors;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码海报弹窗
 */
public class PosterDialog extends BaseDialog implements View.OnClickListener {
    public View view;
    public FrameLayout save;
    public ImageView iv_business;
    public TextView tv_code;
    public ImageView iv_qr_code;
    public TextView tv_copy;
    /**
     * Bound to the main looper, so messages sent from the save thread show their toast and dismiss
     * on the UI thread: 1 means saved and closes the dialog, 2 means failed and keeps it open.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CommonUtils.showToast(context, "保存成功");
                    dismiss();
                    break;
                case 2:
                    CommonUtils.showToast(context, "保存失败");
                    break;
            }
        }
    };
    public PosterDialog(@NonNull Context context,String contentImageUrl,String qrData,String businessId,String[] business_name_arr) {
        super(context, R.layout.dialog_poster_native_layout);
        view = findViewById(R.id.view);
        save = findViewById(R.id.tv_save);
        iv_business = findViewById(R.id.iv_business);
        tv_code = findViewById(R.id.tv_code);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        tv_copy = findViewById(R.id.tv_copy);
        save.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_code.setText(businessId);
        // Any string containing an http or https scheme is loaded as it is; everything else,
        // including null, goes through ApiUrls.resolveUrl first.
        if (contentImageUrl!=null&&(contentImageUrl.contains("http://")||contentImageUrl.contains("https://"))){
            ToastUtils2.loadImage(this.context,contentImageUrl,iv_business, 0, R.mipmap.ic_default_img);
        }else {
            ToastUtils2.loadImage(this.context, ApiUrls.resolveUrl(contentImageUrl),iv_business, 0, R.mipmap.ic_default_img);
        }

        // A null array counts as empty, so no labels are added.
        int size = business_name_arr!=null?business_name_arr.length:0;
        TextHelper.concat("title size=", size);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (size>0) {
            LinearLayout ll_title_lab_arr_container = findViewById(R.id.ll_title_lab_arr_container);
            for (int i = 0; i < size; i++) {
                // One TextView per name, with 12 dp text and 3 px padding, appended in array
                // order.
                TextView mTextView = new TextView(context);
                mTextView.setText(business_name_arr[i]);
                mTextView.setTextColor(Color.parseColor("#ff181c26"));
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTextView.setPadding(3, 3, 3, 3);
                ll_title_lab_arr_container.addView(mTextView);
            }
        }

        AppExecutors.get().execute(new Runnable() { //子线程生成二维码
            @Override
            public void run() {
                // Width and height share one value, so the code is square.
                int qrWidth = CommonUtils.dp2px(62);
                int qrHeight = qrWidth;
                Bitmap result = null;
                // Null or empty data skips encoding and leaves result null, so the image view
                // keeps its current picture.
                if (qrData != null && !"".equals(qrData)) {
                    try {
                        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
                        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                        // 容错级别
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                        // Uses high error correction with UTF-8 text; a WriterException is printed
                        // and also leaves result null.
                        BitMatrix bitMatrix = new QRCodeWriter().encode(qrData, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
                        int[] pixels = new int[qrWidth * qrHeight];
                        // 下面这里按照二维码的算法，逐个生成二维码的图片，
                        // 两个for循环是图片横列扫描的结果
                        for (int y = 0; y < qrHeight; y++) {
                            for (int x = 0; x < qrWidth; x++) {
                                if (bitMatrix.get(x, y)) {
                                    // Row-major index: with width 170, the module at x=3, y=2
                                    // lands at 2*170+3 = 343.
                                    pixels[y * qrWidth + x] = Color.BLACK;
                                } else {
                                    pixels[y * qrWidth + x] = Color.WHITE;
                                }
                            }
                        }
                        result = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
                        // 通过像素数组生成bitmap
                        result.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }

                final Bitmap finalResult = result;
                // post runs the update on the UI thread, so the view is not touched from the
                // executor thread.
                iv_qr_code.post(new Runnable() { // 主线程刷新UI
                    @Override
                    public void run() {
                        if (finalResult != null) {
                            iv_qr_code.setImageBitmap(finalResult);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            final Bitmap bitmap;
            try {
                View posterView = PosterDialog.this.view;
                //获取view这个图层的bitmap
                bitmap = Bitmap.createBitmap(posterView.getWidth(), posterView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                posterView.draw(canvas);
            } catch (Throwable e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
                return;
            }
            // Only the file write runs off the UI thread; the bitmap was already drawn above.
            AppExecutors.get().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtils.saveBitmap(context, bitmap, "temp", "");
                        handler.sendEmptyMessage(1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        } else if (id == R.id.tv_copy) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the label's current text, which the constructor set from businessId.
            cmb.setText((tv_code.getText()).toString());
            CommonUtils.showToast(context, "复制成功");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // Full width and content height, centered; tapping outside closes the dialog.
        layoutParams.width = LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }
}
