/*
 * Watches the fence page's bottom sheet. When it settles half-expanded, the search input loses
 * focus and the keyboard is hidden.
 */
package app.alsavan.edit;

import android.view.View;

import androidx.annotation.NonNull;

import app.route.ToastUtils2;
import app.text.TextHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * bottomSheet状态监听
 */
public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final FencePage fence;

    public BottomSheetStateListener(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(@NonNull View view, int newState) {
        TextHelper.discardConcatInt("====onStateChanged=====", newState);
        switch (newState) {
            // Only STATE_HALF_EXPANDED is handled; expanded, collapsed, dragging and every other
            // state leave focus and keyboard as they are.
            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                fence.searchInput.clearFocus();
                ToastUtils2.hideKeyboard(fence.activity);
                break;
            default:
                break;
        }
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(@NonNull View view, float slideOffset) {
    }
}
