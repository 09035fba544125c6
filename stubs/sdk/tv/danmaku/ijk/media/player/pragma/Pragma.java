// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.pragma.Pragma (not served): the player's
// verbose-logging switch.
package tv.danmaku.ijk.media.player.pragma;

public class Pragma {
    public static boolean ENABLE_VERBOSE = false;
}
