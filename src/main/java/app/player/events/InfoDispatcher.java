/*
 * A Runnable carrying one info event (what, extra, payload) for a MediaPlayer; when run it updates
 * flags on the player and forwards the event through player.C.onInfo unless the player is
 * destroyed.
 */
package app.player.events;

import com.pili.pldroid.player.PlayerState;
import com.qiniu.qplayer.mediaEngine.MediaPlayer;

public class InfoDispatcher implements Runnable {
	public final MediaPlayer player;
	public final int what, extra;
	public final Object payload;

	public InfoDispatcher(MediaPlayer player, int what, int extra, Object payload) {
		this.player = player;
		this.what = what;
		this.extra = extra;
		this.payload = payload;
	}

	@Override
	public void run() {
		synchronized(this) {
			// Fires onPrepared only when v is false and w true; flipping both makes a later 10005
			// skip this.
			if(what == 10005
					&& !player.v && player.w) {
				player.v = true;
				player.w = false;
				if(player.G != null) {
					player.G.onPrepared();
				}
			}
			if(what == 701/*MEDIA_INFO_BUFFERING_START*/) {
				player.x = true;
			}
			if(what == 702/*MEDIA_INFO_BUFFERING_END*/) {
				// Returning here means an engine 702 is never forwarded; listeners only see the
				// 702 sent on 10005.
				return;
			}
			// While x is set, a 10005 first sends a 702 with zeros and clears x.
			if(what == 10005
					&& player.x
					&& player.C != null
					&& player.h != PlayerState.DESTROYED) {
				String result = ("onInfo: " + what + ", " + extra + ", " + payload);
				player.x = false;
				player.C.onInfo(702, 0, 0);
			}
			if(player.C != null
					&& player.h != PlayerState.DESTROYED) {
				String result = ("onInfo: " + what + ", " + extra + ", " + payload);
				player.C.onInfo(what, extra, payload);
			}
		}
	}
}
