/*
 * Stores the frequently bought goods response in the view model's goodsJson for parseHomeData to
 * read. An error resets the field to an empty string, which parseHomeData treats as no data.
 */
package app.home.viewmodel;

import app.net.callback.StringCallback;

public class OftenGoodsCallback implements StringCallback {
    public final HomeViewModel viewModel;

    public OftenGoodsCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(String message, int code) {
        viewModel.goodsJson = "";
    }

    @Override
    public void onSuccess(String response) {
        viewModel.goodsJson = response;
    }
}
