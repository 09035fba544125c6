package com.evreza.baselib.video

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The video library's bus: the player reports each video's size here, and the screens showing it
 * resize to it. A listener is added once and must be removed by its owner.
 */
class EventBus private constructor() {

    interface IVideoSizeChangedListener {
        fun onVideoSizeChanged(entity: VideoWidthHeightEntity)
    }

    private val videoSizeChangedListeners = CopyOnWriteArrayList<IVideoSizeChangedListener>()

    fun addVideoSizeChangedListener(listener: IVideoSizeChangedListener) {
        videoSizeChangedListeners.addIfAbsent(listener)
    }

    fun removeVideoSizeChangedListener(listener: IVideoSizeChangedListener) {
        videoSizeChangedListeners.remove(listener)
    }

    fun postVideoSizeChanged(entity: VideoWidthHeightEntity) {
        videoSizeChangedListeners.forEach { it.onVideoSizeChanged(entity) }
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
