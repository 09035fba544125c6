/*
 * Wraps one media-engine MediaPlayer built on the application context and exposes operations on
 * it: display, position, metadata, playing state, event reporting, speed, timeout/retry/buffer
 * parameters, wake lock and release. Most methods use the player field without a null check; only
 * getPosition and release test it. saveDeviceId is static and writes preferences without needing
 * any player.
 */
package app.player.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.view.SurfaceHolder;

import com.pili.pldroid.player.PlayerState;
import com.qiniu.qplayer.mediaEngine.MediaPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * 设置 & 操作
 */
public class PlayerController {
	public MediaPlayer player;

	public PlayerController(Context context) {
		player = new MediaPlayer(context.getApplicationContext());
	}

	public static void saveDeviceId(Context context, String deviceId) {
		// Stored as deviceId in the private qos preferences; apply writes in the background.
		SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("qos", Context.MODE_PRIVATE).edit();
		editor.putString("deviceId", deviceId);
		editor.apply();
	}

	/**
	 * 设置显示窗口
	 * @param display Valid surface holder.
	 */
	public void setDisplay(SurfaceHolder display) {
		player.a(display);
	}

	public long getPosition() {
		if (player != null) {
			return player.nativeGetPos(player.b);
		} else {
			return -1;
		}
	}

	/** 把播放器的 JSON 信息转换成 HashMap，没有信息时返回 null */
	public HashMap<String, String> getMetadata() {
		HashMap<String, String> metadata;
		// A null player.z gives null rather than an empty map.
		if (player.z == null) {
			metadata = null;
		} else {
			metadata = new HashMap<>();
			Iterator<String> keys = player.z.keys();
			while (keys.hasNext()) {
				try {
					String key = keys.next();
					metadata.put(key, player.z.getString(key));
				} catch (JSONException ignored) {
					// 读取失败的值直接跳过
				}
			}
		}
		return metadata;
	}

	public boolean isPlaying() {
		PlayerState state = player.h;
		return state == PlayerState.PLAYING
				|| state == PlayerState.PLAYING_CACHE;
	}

	/**
	 * Starts true; in this class only release writes it, again to true.
	 */
	public boolean stopped = true;

	public void reportEvent(String event, Map<String, String> params) {
		player.a(event, params, true);
	}

	public boolean setSpeed(float speed) {
		// The range is inclusive; NaN fails both comparisons and is rejected as well.
		if (!(speed >= 0.1 && speed <= 32F)) return false;

		StringBuilder stringBuilder = new StringBuilder();
		//得到当前倍速对应的 32位值 的 16进制 的 int 值
		stringBuilder.append(Integer.toHexString((int) (speed * 100)));
		while (stringBuilder.length() < 4) {
			stringBuilder.insert(0,'0');
		}
		stringBuilder.append("0064");
		// Example: 1.5 gives 150, hex 96, padded 0096, plus 0064, so 0x00960064 = 9830500 is sent;
		// 32 gives 3200 (C80), still four digits.
		return player.b(Integer.valueOf(stringBuilder.toString(), 16));
	}

	public void setParams(int timeout, int connectionTimeout, int retryCount, int bufferCacheSize) {
		int[] qosArgs = new int[]{timeout, connectionTimeout, retryCount, bufferCacheSize};
		player.nativeSetParam(player.b, 285212689, 0, qosArgs);
	}

	public void setWakeLock(Context context, int flags) {
		// A held lock is released before being replaced, and the new lock is acquired afterwards
		// so the held state carries over.
		boolean isHeld = false;
		if (player.A != null) {
			if (player.A.isHeld()) {
				isHeld = true;
				player.A.release();
			}
			player.A = null;
		}

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		player.A = pm.newWakeLock(flags | PowerManager.ON_AFTER_RELEASE, PlayerController.class.getName());
		// Not reference-counted, so a single release undoes any number of acquires.
		player.A.setReferenceCounted(false);

		if (isHeld) {
			player.A.acquire();
		}
	}

	public void release() {
		if (player != null) {
			player.h();
		}
		stopped = true;
	}
}
