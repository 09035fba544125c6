// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.PLOnInfoListener: told of playback events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra, Object extraData);
}
