/*
 * Base fragment satisfying ApiActionCallback with empty onMessage and attach for subclasses to
 * override.
 */
package com.selbelia.comp.module.ui.base;

import app.shop.api.ApiActionCallback;

public abstract class BaseMainFragment extends BaseFragment implements ApiActionCallback {
    @Override
    public void onMessage(String pages) {

    }

    @Override
    public void attach(ApiActionCallback apiActionCallback) {

    }


}
