// Stand-in for mPaaS com.mpaas.MPInitParamManifest: a class named by the manifest meta-data
// "mpaas.init.param" that builds the init parameters.
package com.mpaas;

import android.content.Context;

import com.mpaas.core.MPInitParam;

public interface MPInitParamManifest {
    MPInitParam initParam(Context context);
}
