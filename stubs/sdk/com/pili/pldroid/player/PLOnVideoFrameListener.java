// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.PLOnVideoFrameListener: the app sets one
// that takes no frames, so it declares nothing.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
}
