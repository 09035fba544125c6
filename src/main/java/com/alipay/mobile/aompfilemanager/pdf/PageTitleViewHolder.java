/*
 * Shows the top title row of the PDF list. It uses either a view from a provider registered under
 * the key "pdf" in the shared H5PdfUtils registry, or the built-in title bar with the given text.
 * The lookup runs on every bind, so a provider registered later takes effect the next time the row
 * is bound.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.aompfilemanager.R;
import com.alipay.mobile.aompfilemanager.provider.H5PdfUtils;
import com.alipay.mobile.aompfilemanager.provider.PdfTitleProvider;

public class PageTitleViewHolder extends BaseHolder {

    public FrameLayout pdf_title_item;
    public AUTitleBar title_bar;
    private View mCustomTitleView;

    public PageTitleViewHolder(View itemView) {
        super(itemView);
        pdf_title_item = itemView.findViewById(R.id.pdf_title_item);
        title_bar = itemView.findViewById(R.id.title_bar);
    }

    public void bindData(String title, int index) {
        // 使用外部设置的title
        if (H5PdfUtils.instance() != null && H5PdfUtils.instance().mCustomProviders.get("pdf") != null) {
            // The stored object is cast to PdfTitleProvider, so anything else registered under
            // "pdf" fails here with a ClassCastException.
            PdfTitleProvider provider = (PdfTitleProvider) H5PdfUtils.instance().getProvider("pdf");
            View inflate = provider.createTitleView(pdf_title_item.getContext());
            // Removes the view added by an earlier bind, so a reused holder keeps at most one
            // custom title view.
            if (mCustomTitleView != null) {
                pdf_title_item.removeView(mCustomTitleView);
                mCustomTitleView = null;
            }
            if (inflate != null) {
                pdf_title_item.addView(inflate);
                mCustomTitleView = inflate;
            }
            // The built-in bar stays hidden even when the provider returned no view.
            title_bar.setVisibility(View.GONE);
        } else {
            // 使用自己定义的title
            title_bar.setVisibility(View.VISIBLE);
            title_bar.setTitleText(title);
        }
    }
}
