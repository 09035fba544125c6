// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.PlayerState: the states of a video view.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PLAYING, PAUSED, COMPLETED
}
