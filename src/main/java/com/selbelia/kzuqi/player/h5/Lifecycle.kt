/*
 * Binds a native video view to its activity's lifecycle: it pauses, stops, resumes and destroys
 * playback with the activity, and records the size of each video reported on the event bus. On
 * construction it stores itself in H5CallNativeHandler.lifecycles and subscribes to size changes;
 * onDestroy undoes both, so the activity key can be registered again later.
 */
package com.selbelia.kzuqi.player.h5

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evreza.baselib.video.EventBus
import com.evreza.baselib.video.SimpleVideoView
import com.evreza.baselib.video.VideoWidthHeightEntity

class Lifecycle(private val video: SimpleVideoView, private val key: String) : LifecycleObserver,
    EventBus.IVideoSizeChangedListener {
    var videoWidth = 0
        private set
    var videoHeight = 0
        private set

    init {
        H5CallNativeHandler.lifecycles[key] = this
        EventBus.getInstance().addVideoSizeChangedListener(this)
    }

    override fun onVideoSizeChanged(entity: VideoWidthHeightEntity) {
        videoWidth = entity.width
        videoHeight = entity.height
        // Height over width; a zero width falls back to a fixed ratio instead of dividing by zero.
        val ratio: Double = if (entity.width == 0) 1.2222222222222223 else (entity.height.toDouble() * 1.0 / entity.width)
        // The cast requires the video's parent to be a FrameLayout.
        val layoutParams = video.layoutParams as FrameLayout.LayoutParams
        // Height stays and width follows the aspect ratio: a 1920x1080 video gives a ratio of
        // 0.5625, so a measured height of 540 sets the width to 960.
        layoutParams.width = (video.measuredHeight / ratio).toInt()
        video.layoutParams = layoutParams
        video.requestLayout()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        video.destroy()
        H5CallNativeHandler.lifecycles.remove(key)
        EventBus.getInstance().removeVideoSizeChangedListener(this)
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        video.setPause()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Restarts from the stored path on each resume, and only if there is one.
        if (!TextUtils.isEmpty(video.videoPath)) {
            video.setVideoPath(video.videoPath!!, true)
        }
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    fun onStop() {
        video.setStop()
    }
}
