/*
 * Carries a video's width and height, both mutable, as given to size-change listeners.
 */
package com.evreza.baselib.video

data class VideoWidthHeightEntity(var width: Int,
                                  var height: Int)
