// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.PLOnCompletionListener: told when a video
// has played to its end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
