/*
 * Bridges web page calls to a native video view on the hosting activity, so the page can place,
 * show and play a player it draws over itself. Each action name in eventsMap maps to a handler;
 * registerActions hands those names to the container's filter, and dispatchEvent routes an
 * incoming event by its action. Per-activity state lives in lifecycles, keyed by the activity's
 * hash code as a string. Showing the view should come before the full-screen button is used,
 * because that call sets the click listeners and registers the observer that records the video
 * size.
 */
package com.selbelia.kzuqi.player.h5

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.evreza.baselib.video.PlayerActivity
import com.evreza.baselib.video.SimpleVideoView
import com.selbelia.kzuqi.player.R

class H5CallNativeHandler {

    companion object {

        /**
         * Filled by each Lifecycle's init and emptied in its onDestroy, so it holds at most one
         * entry per activity key.
         */
        val lifecycles = HashMap<String, Lifecycle>()

        val eventsMap: Map<String, (context: H5BridgeContext, event: H5Event) -> Unit> =
            mapOf("showNativeVedioPlayView" to { context: H5BridgeContext, event: H5Event ->
                showNativeVideoPlayView(context, event)
            }, "playVedioUrl" to { context, event ->
                playVideoUrl(context, event)
            }
            )

        @JvmStatic
        fun dispatchEvent(event: H5Event, context: H5BridgeContext): Boolean {
            // The handlers return Unit, so this is true whenever the action has a handler and
            // false only for unknown actions.
            return eventsMap[event.action]?.invoke(context, event) != null
        }

        fun registerActions(filter: H5EventFilter) {
            eventsMap.keys.forEach {
                filter.addAction(it)
            }
        }

        fun toggleVideoController(video: SimpleVideoView, view: View) {
            video.toggleController()
        }

        @JvmStatic
        fun playVideoUrl(context: H5BridgeContext, event: H5Event) {
            var videoUrl = event.param.getString("url")
            // A blank url is replaced with a fixed string rather than passed on.
            if (videoUrl.isNullOrBlank()) videoUrl = "fake-xxxx"
            val video: SimpleVideoView? = context.activity?.findViewById(R.id.simpleVideo)
            video?.setVideoPath(videoUrl, true)
        }

        @JvmStatic
        fun showNativeVideoPlayView(context: H5BridgeContext, event: H5Event) {
            val video: SimpleVideoView? = context.activity?.findViewById(R.id.simpleVideo)
            if (video != null) {
                val activity = context.activity!!
                val videoUrl: String? = event.param.getString("url")
                //左边界
                val x: Float = event.param.getFloatValue("x")
                //上边界
                val y: Float = event.param.getFloatValue("y")
                //宽度
                val w: Float = event.param.getFloatValue("w")
                //高度
                val h: Float = event.param.getFloatValue("h")
                // The layout is skipped only when both sizes are zero or negative, so one positive
                // size is enough to continue.
                if (w <= 0f && h <= 0f) return
                var screenWidth = activity.resources.displayMetrics.widthPixels.toFloat()
                val flVideo = activity.findViewById<FrameLayout>(R.id.flVideo)!!
                flVideo.setOnClickListener {
                    toggleVideoController(video, it)
                }
                val layoutParams = flVideo.layoutParams
                val marginLayoutParams: ViewGroup.MarginLayoutParams? =
                    layoutParams as? ViewGroup.MarginLayoutParams
                if (marginLayoutParams != null) {
                    // All four values are percentages of the screen width, including height and
                    // top: w = 50 on a 1080 px wide screen gives 540 px.
                    marginLayoutParams.width = (w * screenWidth / 100).toInt()
                    marginLayoutParams.height = (h * screenWidth / 100).toInt()
                    marginLayoutParams.topMargin = (y * screenWidth / 100).toInt()
                    marginLayoutParams.leftMargin = (x * screenWidth / 100).toInt()
                    // Kept in step with leftMargin so left-to-right layouts resolve to the same
                    // start offset.
                    marginLayoutParams.marginStart = marginLayoutParams.leftMargin
                    flVideo.layoutParams = marginLayoutParams
                }
                flVideo.visibility = View.VISIBLE
                video.setClickFullScreenListener {
                    // Looked up at click time so it reads the latest size reported to the
                    // observer, or 0 when none is stored.
                    val lifecycle = lifecycles[activity.hashCode().toString()]
                    PlayerActivity.launch(
                        activity,
                        video.videoPath ?: "",
                        lifecycle?.videoWidth ?: 0,
                        lifecycle?.videoHeight ?: 0
                    )
                }
                // Registers one observer per activity; constructing it adds it to lifecycles. If
                // the activity is not a FragmentActivity, nothing is constructed, and full screen
                // then passes 0 for both sizes.
                if (!lifecycles.containsKey(activity.hashCode().toString())) (activity as? FragmentActivity)?.lifecycle?.addObserver(
                    Lifecycle(
                        video, activity.hashCode().toString()
                    )
                )
                if (!videoUrl.isNullOrBlank()) {
                    video.setVideoPath(videoUrl, true)
                }
            }
        }
    }
}
