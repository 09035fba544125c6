/*
 * Checks the video player in three settings. The first is an inline video opened on an H5 page by
 * the showNativeVedioPlayView bridge action and switched by playVedioUrl. The second is the
 * full-screen PlayerActivity started with a url and a size; the third is the same activity when
 * the source fails to open. ShadowMediaPlayer is given each url's media info, or an exception,
 * before playback, because Robolectric's media player only knows sources it has been told about.
 * Playback state is read through the PlayerControllerBinding that controllerOf finds among the
 * video view's children.
 */
package com.evreza.baselib.video;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.selbelia.kzuqi.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.player.databinding.layouts.PlayerControllerBinding;
import app.shopping.h5.NebulaInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's jobs: the inline H5 video opened by the bridge actions showNativeVedioPlayView and
 * playVedioUrl, and the full-screen PlayerActivity with its back button and its retries on error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerJobTest {

    private static final String VIDEO = "https://shop.example/video/a.mp4";
    private static final String VIDEO_2 = "https://shop.example/video/b.mp4";

    private static void addVideo(String url) {
        // Registers a 30,000 ms source with a preparation delay of zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks at direct children only, matching by the data binding stored in each view's tag.
     * Returns null when no child holds a controller binding.
     */
    private static PlayerControllerBinding controllerOf(SimpleVideoView video) {
        for (int i = 0; i < video.getChildCount(); i++) {
            Object binding = video.getChildAt(i).getTag(R.id.dataBinding);
            if (binding instanceof PlayerControllerBinding) {
                return (PlayerControllerBinding) binding;
            }
        }
        return null;
    }

    @Test
    public void inlineVideoPlaysOnTheH5Page() {
        addVideo(VIDEO);
        addVideo(VIDEO_2);
        // Plugins are registered before the page is built, so the two video actions are routed
        // when sent.
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        final AppCompatActivity activity = controller.get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/video.html");
        MPNebula.getH5ViewAsync(activity, params, new H5PageReadyListener() {
            @Override
            public void getH5Page(H5Page page) {
                activity.setContentView(page.getContentView());
            }
        });
        idle();

        // Position and size are percentages of screen width. On a screen 320 px wide, w 80 gives
        // 256 px and h 45 gives 144. y 20 gives a top margin of 64 and x 10 a left margin of 32,
        // each truncated to int.
        JSONObject param = new JSONObject();
        param.put("url", VIDEO);
        param.put("x", 10);
        param.put("y", 20);
        param.put("w", 80);
        param.put("h", 45);
        assertTrue(H5Service.getInstance().sendAction("showNativeVedioPlayView", param));
        idle();

        FrameLayout flVideo = activity.findViewById(R.id.flVideo);
        assertEquals(View.VISIBLE, flVideo.getVisibility());
        // Height and top margin are scaled by the width as well, not by the screen height.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flVideo.getLayoutParams();
        assertEquals((int) (80f * screenWidth / 100), lp.width);
        assertEquals((int) (45f * screenWidth / 100), lp.height);
        assertEquals((int) (20f * screenWidth / 100), lp.topMargin);
        assertEquals((int) (10f * screenWidth / 100), lp.leftMargin);

        SimpleVideoView video = activity.findViewById(R.id.simpleVideo);
        assertEquals(VIDEO, video.getVideoPath());
        PlayerControllerBinding binding = controllerOf(video);
        assertNotNull(binding);
        // playing is a Boolean in the binding, so it is compared with Boolean objects.
        assertEquals(Boolean.TRUE, binding.playing);

        // the page's lifecycle pauses the video
        controller.pause();
        assertEquals(Boolean.FALSE, binding.playing);
        // Playback is playing again only after the looper is idled following resume.
        controller.resume();
        idle();
        assertEquals(Boolean.TRUE, binding.playing);

        // a tap on the video shows or hides the controller
        flVideo.performClick();
        // The controller starts shown, so the first tap hides it and the second brings it back.
        assertEquals(View.GONE, binding.clController.getVisibility());
        flVideo.performClick();
        assertEquals(View.VISIBLE, binding.clController.getVisibility());

        JSONObject play = new JSONObject();
        play.put("url", VIDEO_2);
        // The source is swapped on the same view, and the same binding reports playing again.
        assertTrue(H5Service.getInstance().sendAction("playVedioUrl", play));
        idle();
        assertEquals(VIDEO_2, video.getVideoPath());
        assertEquals(Boolean.TRUE, binding.playing);

        // the full-screen button opens the full-screen player on the same video
        binding.ivFullscreen.performClick();
        // The start is only recorded, not run. Its intent carries the current path, the second
        // video, under EXTRA_URL.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(VIDEO_2, started.getStringExtra(PlayerActivity.EXTRA_URL));
    }

    @Test
    public void fullScreenPlayerPlaysAndGoesBack() {
        addVideo(VIDEO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_URL, VIDEO);
        // With 1280 by 720 given as the size, the activity asks for landscape orientation.
        intent.putExtra(PlayerActivity.EXTRA_WIDTH, 1280);
        intent.putExtra(PlayerActivity.EXTRA_HEIGHT, 720);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        SimpleVideoView video = activity.findViewById(R.id.fullscreenVideo);
        assertEquals(VIDEO, video.getVideoPath());
        PlayerControllerBinding binding = controllerOf(video);
        assertEquals(Boolean.TRUE, binding.playing);
        // fullScreen is set in the binding of the full-screen player.
        assertEquals(Boolean.TRUE, binding.fullScreen);

        // the controller's play button pauses
        binding.ivPlayPause.performClick();
        assertEquals(Boolean.FALSE, binding.playing);

        // a tap on the background hides the controller and shows the screen's own back button
        activity.findViewById(R.id.bg).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenPlayerRetriesThreeTimesOnError() {
        String broken = "https://shop.example/video/missing.mp4";
        // Opening this source throws, so every attempt to play it fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new java.io.IOException("no such video"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_URL, broken);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Five 700 ms steps advance the clock 3.5 s in all. The retry count still ends at 3 and
        // the error view is shown, so retries stop at three.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        assertEquals(3, activity.getMRetryCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_error_wrap).getVisibility());
    }
}
