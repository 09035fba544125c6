// Stand-in for mPaaS com.alipay.mobile.antui.theme.AUAbsTheme: a theme of named colours; a name it
// does not hold gives the default colour.
package com.alipay.mobile.antui.theme;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AUAbsTheme {

    public final Map<String, Integer> colors = new HashMap<>();

    public int getColor(Context context, String name, Integer defaultColor) {
        Integer color = colors.get(name);
        return color != null ? color : defaultColor;
    }
}
