/*
 * Plays one video from a URL and size passed in the launching intent, sizing the player view and
 * locking screen orientation to suit the video's shape. onCreate inflates the binding, subscribes
 * to EventBus size changes, then runs initBundle before initUI, because initUI reads the extras to
 * measure the screen, wire player listeners, choose orientation and start playback. mVideoWidth
 * and mVideoHeight are shared state: they come from the extras, are replaced by
 * onVideoSizeChanged, and are read by every layout helper. Lifecycle callbacks pause, stop or
 * reload the player, and onDestroy unsubscribes and releases it.
 */
package com.evreza.baselib.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.player.databinding.layouts.ActivityPlayerBinding
import com.selbelia.kzuqi.player.R

class PlayerActivity : AppCompatActivity(), EventBus.IVideoSizeChangedListener {

    lateinit var mBinding: ActivityPlayerBinding

    private var screenWidth = 0
    private var screenHeight = 0
    var url = ""
    var mVideoHeight = 0
    var mVideoWidth = 0
    /**
     * Counts error retries; it is only ever incremented, so at most three retries happen over the
     * activity's whole life.
     */
    var mRetryCount = 0

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, using the system density; e.g.
     * 200dp at density 2.75 gives 550.5, then 550.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Immersive flags hide the status and navigation bars while the layout still spans the full
     * window; applied whenever the window regains focus.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setLandscapeInfo() {
        mBinding.fullscreenVideo.hiddenTitle()
        mBinding.fullscreenVideo.setFullScreen()
        // Height goes first, matching the parameter order of setVideoWidthAndHeight.
        setVideoWidthAndHeight(mVideoHeight, mVideoWidth)
        MobclickAgent.onEventObject(this, "video_play_fullscreen_click")

    }

    private fun setPortraitInfo() {
        mBinding.fullscreenVideo.hiddenTitle()
        setVideoWidthAndHeight(mVideoHeight, mVideoWidth)
        MobclickAgent.onEventObject(this, "video_play_not_fullscreen_click")

    }

    /**
     * Expanded fills the screen width and scales height by the video's aspect, e.g. screenWidth
     * 1080 with a 720x1280 video gives 1080x1920; otherwise the view is 200dp tall with width
     * scaled by the same aspect.
     */
    private fun setVideoExpand(isExpand: Boolean) {
        val layoutParams = mBinding.fullscreenVideo.layoutParams as FrameLayout.LayoutParams
        if (isExpand) {
            layoutParams.height = (screenWidth * 1.0 * mVideoHeight / mVideoWidth).toInt()
            layoutParams.width = screenWidth
        } else {
            layoutParams.height = dp2px(200f)
            layoutParams.width = (layoutParams.height * 1.0f * mVideoWidth / mVideoHeight).toInt()
        }
        mBinding.fullscreenVideo.layoutParams = layoutParams
        mBinding.fullscreenVideo.requestLayout()

    }

    /**
     * 设置视频的宽高比
     *
     * @param videoH 视频高
     * @param videoW 视频宽
     */
    private fun setVideoWidthAndHeight(videoH: Int, videoW: Int) {
        val ratio = if (videoW == 0) 11 / 9.toDouble()
        else videoH * 1.0 / videoW
        val layoutParams = mBinding.fullscreenVideo.layoutParams as FrameLayout.LayoutParams
        val requestedOrientation: Int
        // Taller video: width 1080 screen, 720x1280 video gives ratio 1.78 and a 1080x1920 view in
        // portrait; otherwise, e.g. a 1920x1080 video, ratio 0.5625 gives a 1920x1080 view in
        // landscape. Both branches use screenWidth, so initUI must have measured it first.
        if (videoW < videoH) {
            // 竖屏，宽等于屏幕宽，高根据比例缩放
            layoutParams.height = (screenWidth * ratio).toInt()
            layoutParams.width = screenWidth
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            // 横屏
            layoutParams.width = (screenWidth / ratio).toInt()
            layoutParams.height = screenWidth
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        setRequestedOrientation(requestedOrientation)
        mBinding.fullscreenVideo.layoutParams = layoutParams
        mBinding.fullscreenVideo.requestLayout()

    }

    internal fun showController(isShowController: Boolean) {
        // The back button is the inverse of the controller: visible only while the controller is
        // hidden.
        mBinding.backButton.visibility = if (isShowController) View.GONE else View.VISIBLE
    }

    private fun showSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Only a video strictly taller than wide goes portrait; equal sizes, including both zero, go
     * landscape.
     */
    private fun toggleFullScreen() {
        if (mVideoHeight > mVideoWidth) {
            setVideoExpand(true)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setPortraitInfo()
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setLandscapeInfo()
        }
    }


    public  fun  doClick(view: View?) {
        // A null view or any other id is ignored.
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.bg -> {
                mBinding.fullscreenVideo.toggleController()
            }
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    fun initBundle() {
        // Missing extras leave an empty URL and zero sizes, which send layout down the 11/9
        // fallback.
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        mVideoHeight = intent.getIntExtra(EXTRA_HEIGHT, 0)
        mVideoWidth = intent.getIntExtra(EXTRA_WIDTH, 0)
    }


    @SuppressLint("SourceLockedOrientationActivity")
    fun initUI() {
        val mDisplayMetrics = resources.displayMetrics
        screenWidth = mDisplayMetrics.widthPixels
        screenHeight = mDisplayMetrics.heightPixels
        // Tapping the full-screen control closes the activity instead of changing layout.
        mBinding.fullscreenVideo.setClickFullScreenListener { finish() }
        mBinding.fullscreenVideo.setPlayStatusChangeListener { }
        mBinding.fullscreenVideo.setPlayBackClickListener { onBackPressed() }
        mBinding.fullscreenVideo.setShowControllerListener { isShowController: Boolean ->
            showController(
                isShowController
            )
        }
        mBinding.fullscreenVideo.setPlayStatusChangeListener { playStatus: Int ->
            // -1: playback error, retry up to 3 times
            if (playStatus == SimpleVideoView.STATUS_ERROR && mRetryCount < 3) {
                // The count below rises even when no path is set, so errors without a path still
                // use up attempts.
                if (!TextUtils.isEmpty(mBinding.fullscreenVideo.videoPath)) {
                    mBinding.fullscreenVideo.postDelayed({
                        // The delayed retry can fire after the activity has closed; this check
                        // keeps it from driving a destroyed player.
                        if (isFinishing || isDestroyed) {
                            return@postDelayed
                        }
                        mBinding.fullscreenVideo.playStateChange()
                    }, 600)
                }
                mRetryCount++
            }
        }
        mBinding.fullscreenVideo.setNeedReloadListener { Logs.e("setNeedReloadListener") }
        // Orientation and size are set from the intent's dimensions before playback;
        // onVideoSizeChanged corrects them once the real size is known.
        toggleFullScreen()
        mBinding.fullscreenVideo.setVideoPath(url, true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Paired with the removal in onDestroy, so the event bus stops calling this activity once
        // it is gone.
        EventBus.getInstance().addVideoSizeChangedListener(this)

        // initBundle must run first because initUI reads url and the stored dimensions.
        initBundle()
        initUI()

    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().removeVideoSizeChangedListener(this)
        mBinding.fullscreenVideo.destroy()
    }

    public override fun onPause() {
        super.onPause()
        mBinding.fullscreenVideo.setPause()
    }

    public override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the path set in initUI is set again here; a
        // null path becomes an empty string.
        val videoPath = mBinding.fullscreenVideo.videoPath
        mBinding.fullscreenVideo.setVideoPath(videoPath ?: "", true)
    }

    public override fun onStop() {
        super.onStop()
        mBinding.fullscreenVideo.setStop()
    }

    override fun onVideoSizeChanged(entity: VideoWidthHeightEntity) {
        // Stored so later focus changes and toggles use the reported size rather than the
        // intent's.
        mVideoWidth = entity.width
        mVideoHeight = entity.height
        setVideoWidthAndHeight(
            entity.height,
            entity.width
        )

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
        // Reapplies the landscape layout on every focus change while locked to landscape, logging
        // the full-screen event each time.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setLandscapeInfo()
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_WIDTH = "width"
        const val EXTRA_HEIGHT = "height"

        /**
         * Packs the URL and size under the same keys initBundle reads back.
         */
        fun launch(context: Context, url: String, width: Int, height: Int) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_WIDTH, width)
            intent.putExtra(EXTRA_HEIGHT, height)
            context.startActivity(intent)
        }
    }
}
