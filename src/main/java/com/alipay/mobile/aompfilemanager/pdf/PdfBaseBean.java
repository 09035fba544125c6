/*
 * Pairs a list payload with a view-type code; PdfImageSource stores rendered pages as type 1 with
 * a Bitmap payload, and close casts by that code.
 */
package com.alipay.mobile.aompfilemanager.pdf;

public class PdfBaseBean<T> {
    public int itemViewType = 0;
    public T t;

    public PdfBaseBean(T t, int itemViewType) {
        this.t = t;
        this.itemViewType = itemViewType;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public T getT() {
        return t;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setT(T t) {
        this.t = t;
    }
}
