// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.PLOnErrorListener: told when playback fails.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode, Object extra);
}
