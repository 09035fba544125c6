/*
 * Holds the product module's request object: the constructor wraps the given Context in a
 * CategoryModel, exposed only through the INetworkRequest field.
 */
package com.selbelia.comp.module.product.controller;

import android.content.Context;

import com.selbelia.comp.module.product.model.CategoryModel;
import com.selbelia.comp.module.product.network.INetworkRequest;

public class CategoriseProductController {

    public INetworkRequest networkRequest;

    public CategoriseProductController(Context context) {
        this.networkRequest = new CategoryModel(context);
    }
}
