/*
 * Holds one rendered PDF page and its page counter as a list row sized to the full screen width.
 * The constructor reads the display width and multiplies it by the shared aspect ratio in
 * PdfViewer, so that ratio must be set before rows are created. bindData then shrinks the image by
 * 16dp inside that row and shows a one-based page position.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.aompfilemanager.R;

public class PageImageHolder extends BaseHolder {
    public ImageView imageView;
    public TextView textView;
    public int h = 0;

    public PageImageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.page);
        textView = itemView.findViewById(R.id.page_index);
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）

        // With a 1080-pixel-wide screen and a ratio of 1.414, h is 1527. The item view's existing
        // layout params are edited in place, so it must already carry them.
        h = (int) (width * PdfViewer.ratio);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        params.height = h;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
     * becomes 5.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void bindData(Bitmap bitmap, int index, int sum) {
        imageView.getLayoutParams().height = h - dp2px(itemView.getContext(), 16f);
        imageView.setImageBitmap(bitmap);
        // index is zero-based, so position 0 of 12 shows "1/12".
        textView.setText(String.format("%d/%d", index + 1, sum));
    }
}
