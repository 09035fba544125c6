/*
 * Builds the user agent for H5 pages by appending app name, environment and margin tokens to the
 * one passed in. Example: input "X" gives "X appName/sampleapp appEnv/pro marginTop/<size2float of
 * the top margin> marginBottom/0".
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import common.util.DisplayUtil;

import com.alipay.mobile.nebula.provider.H5UaProvider;

public class SanyH5UaProvider implements H5UaProvider {
    @Override
    public String getUa(String s) {
        StringBuffer stringBuffer = new StringBuffer();
        String appEnv = "pro";
        float offset = DisplayUtil.getTopMargin();
        stringBuffer.append(s)
                .append(" appName/sampleapp")
                .append(" appEnv/").append(appEnv)
                .append(" marginTop/").append(DisplayUtil.size2float(offset))
                .append(" marginBottom/").append("0");

        return stringBuffer.toString();
    }
}
