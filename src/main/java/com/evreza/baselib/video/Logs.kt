package com.evreza.baselib.video

import android.util.Log

/**
 * The video library's log, written under one tag.
 */
object Logs {
    private const val TAG = "Video"

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
