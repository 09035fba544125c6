/*
 * Offers event-reporting calls that take a context, an event name and an optional data map.
 */
package com.evreza.baselib.video

import android.content.Context

object MobclickAgent {
    fun onEvent(context: Context, s: String) {
    }

    fun onEventObject(context: Context, event: String, data: Map<String, Any> = emptyMap()) {

    }

}
