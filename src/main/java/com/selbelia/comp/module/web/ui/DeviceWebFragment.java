/*
 * Supplies OfflineWebFragment with default arguments that carry a fixed appId when the fragment
 * has none.
 */
package com.selbelia.comp.module.web.ui;

import android.os.Bundle;

import app.text.TextHelper;

public class DeviceWebFragment extends OfflineWebFragment
{

    @Override
    public Bundle createArguments()
    {
        return TextHelper.newBundle("appId", "20230301");
    }
}
