/*
 * Declares the binding for the small player controller. Its constructor takes the same set of
 * controller views as the full version but keeps only two: the back icon, stored as ivPlayerBack,
 * and the title. The three bindable values are plain fields with no setters declared.
 */
package app.player.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControllerSmallBinding extends ViewDataBinding {

    /**
     * Filled from the constructor's ivBack argument.
     */
    public final ImageView ivPlayerBack;
    @Bindable
    public Boolean controllerVisible;
    @Bindable
    public Boolean fullScreen;
    public final TextView tvTitle;
    @Bindable
    public String title;

    public PlayerControllerSmallBinding(
            Object component,
            View view,
            int localFieldCount,
            ConstraintLayout clController,
            ImageView ivBack,
            ImageView ivPlayPause,
            ImageView ivFullscreen,
            ProgressBar playLoading,
            SeekBar playProgress,
            TextView tvErrorHint,
            TextView tvReloadVideo,
            TextView tvTime,
            TextView tvTitle,
            ConstraintLayout videoErrorWrap
    ) {
        super(component, view, localFieldCount);
        this.ivPlayerBack = ivBack;
        this.tvTitle = tvTitle;
    }
}
