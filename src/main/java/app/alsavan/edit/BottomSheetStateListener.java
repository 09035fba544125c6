package app.alsavan.edit;

import android.view.View;

import androidx.annotation.NonNull;

import app.route.ToastUtils2;
import app.text.TextHelper;

import com.selbelia.comp.module.valtenix.behavior.CPBottomSheetBehavior;

/**
 * bottomSheet状态监听
 */
public class BottomSheetStateListener extends CPBottomSheetBehavior.BottomSheetCallback {
    public final AlsavanEditPage fence;

    public BottomSheetStateListener(AlsavanEditPage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override // com.selbelia.comp.module.valtenix.behavior.CPBottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(@NonNull View view, int i) {
        TextHelper.discardConcatInt("====onStateChanged=====", i);
        switch (i) {
            case 6:
                fence.searchInput.clearFocus();
                ToastUtils2.hideKeyboard(fence.activity);
                break;
            default:
                break;
        }
    }

    @Override // com.selbelia.comp.module.valtenix.behavior.CPBottomSheetBehavior.BottomSheetCallback
    public void onSlide(@NonNull View view, float f) {
    }
}
