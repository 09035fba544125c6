/*
 * Declares the binding for the player activity layout. It holds the root frame, the full-screen
 * video view and the back button, and inflate builds the layout through DataBindingUtil with the
 * default component, without attaching it to a parent.
 */
package app.player.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreza.baselib.video.SimpleVideoView;
import com.selbelia.kzuqi.player.R;

public abstract class ActivityPlayerBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final FrameLayout frameRoot;

    public final SimpleVideoView fullscreenVideo;

    /**
     * The views arrive as frame, video view, image, and subclasses must pass them in that order to
     * land in the right fields.
     */
    public ActivityPlayerBinding(Object component, View view, int localFieldCount,
                                 FrameLayout frameLayout,
                                 SimpleVideoView simpleVideoView,
                                 ImageView imageView) {
        super(component, view, localFieldCount);
        this.frameRoot = frameLayout;
        this.fullscreenVideo = simpleVideoView;
        this.backButton = imageView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With a null parent and attachToParent false, the caller must attach the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_player, null, false, ViewDataBinding.checkAndCastToBindingComponent(component));
    }
}
