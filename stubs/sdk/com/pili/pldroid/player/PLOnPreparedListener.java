// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.PLOnPreparedListener: told when a video
// is ready to play.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
