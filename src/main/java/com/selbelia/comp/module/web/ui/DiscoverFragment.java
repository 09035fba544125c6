/*
 * An OfflineWebFragment variant whose default arguments carry their own fixed appId; its initView
 * adds nothing to the parent's.
 */
package com.selbelia.comp.module.web.ui;

import android.os.Bundle;

import app.text.TextHelper;

public class DiscoverFragment extends OfflineWebFragment
{

    @Override
    public void initView()
    {
        super.initView();
    }

    @Override
    public Bundle createArguments()
    {
        return TextHelper.newBundle("appId", "20230302");
    }
}
