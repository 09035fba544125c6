/*
 * Holds a pair of Qimei strings, qimei16 and qimei36, which both default to empty and can be set
 * together or separately.
 */
package com.tencent.beacon.base.info;

import android.text.TextUtils;

public class Qimei {
    public String qimei16 = "";
    public String qimei36 = "";

    public Qimei() {
    }

    public Qimei(final String qimei16, final String qimei36) {
        this.qimei16 = qimei16;
        this.qimei36 = qimei36;
    }

    public String getQimei16() {
        return qimei16;
    }

    public void setQimei16(final String qimei16) {
        this.qimei16 = qimei16;
    }

    public String getQimei36() {
        return qimei36;
    }

    public void setQimei36(final String qimei36) {
        this.qimei36 = qimei36;
    }

    /**
     * Returns true only when both values are null or empty, so one non-empty value is enough to
     * count as present.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(qimei16) && TextUtils.isEmpty(qimei36);
    }
}
