/*
 * Chooses the player implementation the WebView gets for each media element. init marks the
 * factory usable. create then returns null when the factory is uninitialised, when DRM is handled
 * privately, or for asset and resource URLs. Otherwise it picks ExoPlayerImpl, YoukuPlayerImpl or
 * MediaPlayerImpl from two config keys and an mp4 suffix test on the URL. The other interface
 * methods give fixed answers.
 */
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulauc.util.H5ConfigUtil;
import com.uc.webview.export.media.MediaController;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerFactory;
import com.uc.webview.export.media.Settings;

import java.util.Locale;

public class NebulaMediaPlayerFactory implements MediaPlayerFactory {


    public static final String TAG = "NebulaPlayerFactory";

    public Settings mSettings;
    /**
     * False until init runs, and create returns null before then; nothing shown sets it back.
     */
    public boolean  mValid;

    @Override
    public MediaPlayer create(int coreId, Context context, String decodecMode, boolean audio, boolean privateHandleDrm, String type) {
        if (!mValid || privateHandleDrm) {
            return null;
        }

        // asset and resource URLs are not handled by the custom players
        if (type != null) {
            // Lower-casing first makes the prefix checks and the later suffix test
            // case-insensitive.
            type = type.toLowerCase(Locale.getDefault());
            if (type.startsWith("file:///android_asset/") || type.startsWith("android.resource://")) {
                return null;
            }
        }

        try {
            H5Log.d(TAG, "create MediaPlayer: " + audio + " " + type);
            if (audio) {
                // Audio gets ExoPlayerImpl only when this key is "yes" in any case; otherwise no
                // custom audio player is made.
                String audioPlayer = H5ConfigUtil.getConfig("h5_custom_audioplayer");
                if ("yes".equalsIgnoreCase(audioPlayer)) {
                    return new ExoPlayerImpl(context);
                } else {
                    return null;
                }
            } else {
                // "1" always gives Youku. "2" gives MediaPlayerImpl for mp4 and Youku otherwise.
                // "3" gives Youku for mp4 and null otherwise. Any other value, including a missing
                // config, gives MediaPlayerImpl.
                String player = H5ConfigUtil.getConfig("h5_custom_player_type");
                if ("1".equalsIgnoreCase(player)) {
                    // config to youkuplayer
                    return new YoukuPlayerImpl(context);
                }

                if ("2".equalsIgnoreCase(player) || "3".equalsIgnoreCase(player)) {
                    boolean mp4 = false;
                    if (!TextUtils.isEmpty(type)) {
                        int dot = type.lastIndexOf(".");
                        if (dot >= 0) {
                            String suffix = type.substring(dot + 1).toLowerCase();
                            if (!TextUtils.isEmpty(suffix) && suffix.startsWith("mp4")) {
                                mp4 = true;
                            }
                        }
                    }
                    if ("2".equalsIgnoreCase(player)) {
                        if (mp4) {
                            return new MediaPlayerImpl(context);
                        } else {
                            return new YoukuPlayerImpl(context);
                        }
                    } else {
                        if (mp4) {
                            return new YoukuPlayerImpl(context);
                        } else {
                            return null;
                        }
                    }
                } else {
                    return new MediaPlayerImpl(context);
                }
            }
        } catch (Throwable e) {
            // Any failure in a player constructor or config lookup is logged, and null is returned
            // instead of throwing.
            H5Log.e(TAG, "create MediaPlayer failed", e);
            return null;
        }
    }

    @Override
    public MediaController createMediaController(int coreId, Context context) {
        return null;
    }

    @Override
    public String[] typeSupports() {
        return null;
    }

    @Override
    public boolean isTypeSupported(String type) {
        // Accepting every type leaves all refusals to create.
        return true;
    }

    @Override
    public boolean mediaControllerOnlyForSelfPlayer() {
        return true;
    }

    @Override
    public boolean isMediaSupported(String decodecMode) {
        return true;
    }

    @Override
    public void init(Context context, Settings settings, String systemInfo) {
        mSettings = settings;
        // Marks the factory usable so that create stops returning null.
        mValid = true;
    }

    @Override
    public boolean valid() {
        return mValid;
    }

    @Override
    public String playerName() {
        return "NebulaMediaPlayer";
    }

    @Override
    public String toString() {
        return TAG;
    }
}
