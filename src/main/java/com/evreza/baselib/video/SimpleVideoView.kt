/*
 * A FrameLayout that stacks a SurfaceView, an empty-state layout and a controller layout, and
 * drives one MediaPlayer at a time. setVideoPath releases any old player and, for a non-blank
 * path, openVideo builds a new one. That player's callbacks feed onPrepared, onError, completion
 * and buffering into the controller views and into changeStatus. The SurfaceHolder.Callback
 * methods keep the holder in step, so the display is attached whether the surface or the player
 * comes first. While playing, progressRunnable refreshes the seek bar and time every 500 ms, and
 * destroy releases the player and drops all listeners.
 */
package com.evreza.baselib.video

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import app.player.databinding.layouts.PlayerControllerBinding
import app.player.databinding.layouts.VideoEmptyBinding
import com.selbelia.kzuqi.player.R
import java.util.Locale

/**
 * Plays one video through Android's MediaPlayer on a SurfaceView, under the controller of
 * layout_player_controller (play/pause, progress, time, back, full screen, error with reload).
 * Without a path it shows layout_video_empty. Each video's size is reported to [EventBus].
 */
class SimpleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    companion object {
        /** Play statuses handed to the play status listener; -1 is an error. */
        const val STATUS_ERROR = -1
        const val STATUS_IDLE = 0
        const val STATUS_PREPARING = 1
        const val STATUS_PLAYING = 2
        const val STATUS_PAUSED = 3
        const val STATUS_COMPLETED = 4
        const val STATUS_STOPPED = 5

        /**
         * Delay between progress refreshes while playing, in milliseconds.
         */
        private const val PROGRESS_INTERVAL = 500L
    }

    /**
     * Last path given to setVideoPath, kept even when blank or after a stop or error, so the
     * reload button and playStateChange can reopen it.
     */
    var videoPath: String? = null
        private set

    private val surfaceView = SurfaceView(context)
    private val emptyBinding: VideoEmptyBinding
    private val controllerBinding: PlayerControllerBinding

    private var player: MediaPlayer? = null
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * True only between onPrepared and the next release; seeking, progress updates and play/pause
     * toggling are gated on it.
     */
    private var prepared = false
    /**
     * Whether onPrepared starts playback; set by setVideoPath and flipped by taps while preparing.
     */
    private var autoPlay = false
    /**
     * Last status sent to the listener, used by changeStatus to skip repeats.
     */
    private var playStatus = STATUS_IDLE
    private var controllerVisible = true

    private var clickFullScreenListener: (() -> Unit)? = null
    private var playStatusChangeListener: ((Int) -> Unit)? = null
    private var showControllerListener: ((Boolean) -> Unit)? = null
    private var playBackClickListener: (() -> Unit)? = null
    private var needReloadListener: (() -> Unit)? = null

    /**
     * Refreshes progress and reposts itself every PROGRESS_INTERVAL while the player is playing,
     * so the chain ends by itself on pause or completion; start and releasePlayer also remove it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            if (player?.isPlaying == true) {
                postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        // Added first so the empty and controller layouts inflated below sit on top of the video
        // surface.
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        surfaceView.holder.addCallback(this)
        val inflater = LayoutInflater.from(context)
        // Both layouts are attached to this view; showEmpty(true) at the end of init starts with
        // the empty view shown and the controller hidden.
        emptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_video_empty, this, true, null)
        controllerBinding = DataBindingUtil.inflate(inflater, R.layout.layout_player_controller, this, true, null)
        controllerBinding.ivPlayPause.setOnClickListener { playStateChange() }
        controllerBinding.ivFullscreen.setOnClickListener { clickFullScreenListener?.invoke() }
        controllerBinding.ivBack.setOnClickListener { playBackClickListener?.invoke() }
        // Reload notifies the owner first, then reopens the same path with autoplay; with no path
        // yet it only notifies.
        controllerBinding.tvReloadVideo.setOnClickListener {
            needReloadListener?.invoke()
            videoPath?.let { setVideoPath(it, true) }
        }
        controllerBinding.playProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, and only once prepared; the bar's max is the duration in
                // ms, so progress is a position in ms.
                if (fromUser && prepared) {
                    player?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Sets the binding variables to their start values and applies them at once rather than on
        // the next frame.
        controllerBinding.setControllerVisible(controllerVisible)
        controllerBinding.setFullScreen(false)
        controllerBinding.setPlaying(false)
        controllerBinding.setLoading(false)
        controllerBinding.executePendingBindings()
        showEmpty(true)
    }

    fun setClickFullScreenListener(listener: () -> Unit) {
        clickFullScreenListener = listener
    }

    fun setPlayStatusChangeListener(listener: (Int) -> Unit) {
        playStatusChangeListener = listener
    }

    fun setShowControllerListener(listener: (Boolean) -> Unit) {
        showControllerListener = listener
    }

    fun setPlayBackClickListener(listener: () -> Unit) {
        playBackClickListener = listener
    }

    fun setNeedReloadListener(listener: () -> Unit) {
        needReloadListener = listener
    }

    /**
     * Opens the path, playing it when prepared if [autoPlay]; a blank path shows the empty view.
     */
    fun setVideoPath(path: String, autoPlay: Boolean) {
        videoPath = path
        // The previous player is released before anything else, so at most one MediaPlayer exists.
        releasePlayer()
        // videoPath is already set, so a blank path is remembered too, and playStateChange will
        // then not reopen it.
        if (path.isBlank()) {
            showEmpty(true)
            changeStatus(STATUS_IDLE)
            return
        }
        showEmpty(false)
        this.autoPlay = autoPlay
        openVideo(path)
    }

    /** Plays when paused, pauses when playing, and opens the path again after an error or a stop. */
    fun playStateChange() {
        val mediaPlayer = player
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying) pause() else start()
        } else if (mediaPlayer != null) {
            // still preparing: a tap decides whether it plays when ready
            autoPlay = !autoPlay
        } else {
            // No player (never opened, stopped, or after an error): reopen the kept path with
            // autoplay, unless it is null or blank.
            videoPath?.takeIf { it.isNotBlank() }?.let { setVideoPath(it, true) }
        }
    }

    fun toggleController() {
        controllerVisible = !controllerVisible
        // Both the view's visibility and the binding variable are set, and the listener gets the
        // new state.
        controllerBinding.clController.visibility = if (controllerVisible) View.VISIBLE else View.GONE
        controllerBinding.setControllerVisible(controllerVisible)
        controllerBinding.executePendingBindings()
        showControllerListener?.invoke(controllerVisible)
    }

    fun hiddenTitle() {
        controllerBinding.setTitle(null)
        controllerBinding.tvTitle.visibility = View.GONE
        controllerBinding.executePendingBindings()
    }

    fun setFullScreen() {
        controllerBinding.setFullScreen(true)
        controllerBinding.executePendingBindings()
    }

    fun setPause() {
        // Ignored while preparing or when already paused, so no PAUSED status is sent from here
        // twice.
        if (prepared && player?.isPlaying == true) {
            pause()
        }
    }

    /** Stops and lets the player go; the path stays, so setVideoPath or playStateChange reopens it. */
    fun setStop() {
        // Without a player nothing happens and no STOPPED status is sent.
        if (player != null) {
            releasePlayer()
            changeStatus(STATUS_STOPPED)
        }
    }

    fun destroy() {
        releasePlayer()
        // Removing the surface callback stops later surface events from reaching this view; the
        // listeners are cleared so the owner is no longer called.
        surfaceView.holder.removeCallback(this)
        clickFullScreenListener = null
        playStatusChangeListener = null
        showControllerListener = null
        playBackClickListener = null
        needReloadListener = null
    }

    private fun openVideo(path: String) {
        // A fresh player for each open; all listeners are set before prepareAsync so no callback
        // is missed.
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        prepared = false
        mediaPlayer.setOnPreparedListener { onPrepared(it) }
        // Sizes with a zero side are not posted.
        mediaPlayer.setOnVideoSizeChangedListener { _, width, height ->
            if (width > 0 && height > 0) {
                EventBus.getInstance().postVideoSizeChanged(VideoWidthHeightEntity(width, height))
            }
        }
        // Buffering start and end show and hide the loading indicator; returning false marks the
        // info as not handled.
        mediaPlayer.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> showLoading(true)
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> showLoading(false)
            }
            false
        }
        // At the end the progress chain stops and one last update puts the bar at the final
        // position before COMPLETED is sent.
        mediaPlayer.setOnCompletionListener {
            removeCallbacks(progressRunnable)
            updateProgress()
            showPlaying(false)
            changeStatus(STATUS_COMPLETED)
        }
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener { _, what, extra ->
            onError("what=$what, extra=$extra")
            true
        }
        // A previous error view is hidden, and loading shows until onPrepared or onError.
        controllerBinding.videoErrorWrap.visibility = View.GONE
        showLoading(true)
        changeStatus(STATUS_PREPARING)
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(path))
            // If the surface does not exist yet, surfaceCreated attaches it later.
            surfaceHolder?.let { mediaPlayer.setDisplay(it) }
            mediaPlayer.setScreenOnWhilePlaying(true)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            onError(e.toString())
        }
    }

    private fun onPrepared(mediaPlayer: MediaPlayer) {
        prepared = true
        showLoading(false)
        // Progress is measured in milliseconds: max is the duration, and updateProgress sets the
        // current position.
        controllerBinding.playProgress.max = mediaPlayer.duration
        updateProgress()
        if (mediaPlayer.videoWidth > 0 && mediaPlayer.videoHeight > 0) {
            EventBus.getInstance().postVideoSizeChanged(VideoWidthHeightEntity(mediaPlayer.videoWidth, mediaPlayer.videoHeight))
        }
        // Without autoplay the prepared video waits as PAUSED until a play tap.
        if (autoPlay) start() else changeStatus(STATUS_PAUSED)
    }

    private fun onError(message: String) {
        Logs.e("play error: $message, path: $videoPath")
        // The player is released, so a later play tap or reload goes through setVideoPath and
        // opens the video afresh.
        releasePlayer()
        showLoading(false)
        controllerBinding.videoErrorWrap.visibility = View.VISIBLE
        changeStatus(STATUS_ERROR)
    }

    private fun start() {
        player?.start()
        showPlaying(true)
        changeStatus(STATUS_PLAYING)
        // Removing before posting keeps a single progress chain even if start runs while one is
        // pending.
        removeCallbacks(progressRunnable)
        post(progressRunnable)
    }

    private fun pause() {
        player?.pause()
        removeCallbacks(progressRunnable)
        showPlaying(false)
        changeStatus(STATUS_PAUSED)
    }

    private fun releasePlayer() {
        removeCallbacks(progressRunnable)
        player?.let {
            // The error listener is cleared before release, so nothing from the let-go player
            // reaches onError.
            it.setOnErrorListener(null)
            it.release()
        }
        // With no player, only the flags and views are reset.
        player = null
        prepared = false
        showPlaying(false)
        showLoading(false)
    }

    private fun updateProgress() {
        val mediaPlayer = player ?: return
        // Before onPrepared the position and duration are not usable, so nothing is shown.
        if (!prepared) return
        val position = mediaPlayer.currentPosition
        controllerBinding.playProgress.progress = position
        controllerBinding.tvTime.text = "${formatTime(position)}/${formatTime(mediaPlayer.duration)}"
    }

    private fun formatTime(millis: Int): String {
        // Negative times become zero, and minutes are not wrapped into hours: 3725000 ms gives
        // 3725 s and 62:05.
        val seconds = (if (millis < 0) 0 else millis) / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun showEmpty(empty: Boolean) {
        emptyBinding.rootLayout.visibility = if (empty) View.VISIBLE else View.GONE
        // The empty view and the controller are never shown together.
        controllerBinding.root.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun showLoading(loading: Boolean) {
        controllerBinding.playLoading.visibility = if (loading) View.VISIBLE else View.GONE
        controllerBinding.setLoading(loading)
        controllerBinding.executePendingBindings()
    }

    private fun showPlaying(playing: Boolean) {
        controllerBinding.ivPlayPause.setImageResource(
            if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
        controllerBinding.setPlaying(playing)
        controllerBinding.executePendingBindings()
    }

    private fun changeStatus(status: Int) {
        // Repeated statuses are dropped, except errors, which are reported each time.
        if (playStatus == status && status != STATUS_ERROR) return
        playStatus = status
        playStatusChangeListener?.invoke(status)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        // Attaches the new surface to a player that was opened before it existed.
        player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        // Detaches the gone surface from the player; surfaceCreated attaches the next one.
        player?.setDisplay(null)
    }
}
