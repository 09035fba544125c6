/*
 * Reacts to the result of a fence delete request. On success it shows a toast and finishes the
 * presenter's activity. On failure it shows a failure toast and leaves the activity open.
 */
package app.alsavan.edit;

import android.widget.Toast;

import app.alsavan.api.FenceOperations;
import app.text.TextHelper;

public class DeleteCallback implements FenceOperations.FenceResultListener {
    public final FenceController controller;

    public DeleteCallback(FenceController fenceController) {
        controller = fenceController;
    }

    @Override
     public void onSuccess(String result) {
        Toast.makeText(controller.presenter.activity, "删除成功", Toast.LENGTH_LONG).show();
        controller.presenter.activity.finish();
     }

     @Override
     public void onFailed(int errorCode, String errMsg) {
        TextHelper.discardConcat2("onDeleteAlsavanById() onFailed() errorCode =>", errMsg);
        Toast.makeText(controller.presenter.activity, "删除失败", Toast.LENGTH_LONG).show();
     }
}
