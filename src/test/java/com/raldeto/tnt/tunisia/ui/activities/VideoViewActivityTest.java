/*
 * Tests the live player screen. start builds VideoViewActivity with a channelLink extra and runs
 * setup. source reads, by reflection, the child of the activity's looping source, which is null
 * until a source is made. The tests cover playing the first channel once the ad service answers
 * that there is no ad, and releasing and rebuilding the player across stop and restart. They also
 * cover preparing a failing link again while the spinner shows, and the web view client that
 * blocks ad hosts and hands the first m3u8 playlist it sees to the player as an HLS source.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.TestSupport;
import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    private static final String LINK = TVChannelUtils.getChannelList().get(0).getChannelLink();

    private ActivityController<VideoViewActivity> start(String link) {
        return Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra("channelLink", link)).setup();
    }

    private static Object source(VideoViewActivity activity) {
        Object looping = ReflectionHelpers.getField(activity, "loopingSource");
        // Reflection ties these tests to private names such as loopingSource, childSource,
        // mPlayer, uri and manifestUri; a rename fails with an exception rather than a failed
        // assertion.
        return looping == null ? null : ReflectionHelpers.getField(looping, "childSource");
    }

    @Test
    public void playsTheChannelOnceNoAdCame() throws Exception {
        // Only requests made after this point are searched, because the server's log is shared by
        // every test in the run.
        int before = TestSupport.SERVER.requests.size();
        ActivityController<VideoViewActivity> controller = start(LINK);
        VideoViewActivity activity = controller.get();
        // The keep-screen-on flag must already be set once setup returns.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        View spinner = activity.findViewById(R.id.progress_bar);

        // The stand-in ad service answers "no ad"; the player then opens the link and is ready.
        TestSupport.waitUntil(() -> spinner.getVisibility() == View.INVISIBLE && TestSupport.SERVER.requests
                .stream().skip(before).anyMatch("203.0.113.10/STREAM_USER/STREAM_PASSWORD/42 TNAgexpl212"::equals));
        // The plain channel link is played through an ExtractorMediaSource, not through HLS.
        ExtractorMediaSource source = (ExtractorMediaSource) source(activity);
        assertEquals(LINK, ReflectionHelpers.getField(source, "uri").toString());
        SimpleExoPlayer player = ReflectionHelpers.getField(activity, "mPlayer");
        // playWhenReady true means playback starts as soon as the player is ready.
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "playWhenReady"));

        // Stopping must release the player: the field goes null and the old player keeps no
        // listeners, so it can't call back into the activity.
        controller.pause().stop();
        assertNull(ReflectionHelpers.getField(activity, "mPlayer"));
        assertEquals(0, ReflectionHelpers.<java.util.List<?>>getField(player, "listeners").size());

        // Back on screen, the same link plays again on a new player.
        controller.restart().resume();
        // Restart must make a new player and attach it to the player view, which is checked
        // through the view's private player field.
        SimpleExoPlayer again = ReflectionHelpers.getField(activity, "mPlayer");
        assertEquals(again, ReflectionHelpers.getField(activity.findViewById(R.id.player_view), "player"));
        assertNotNull(again);
        assertEquals(LINK, ReflectionHelpers.getField(source(activity), "uri").toString());
        controller.pause().stop();
    }

    @Test
    public void playerErrorPreparesTheSourceAgainWhileTheSpinnerShows() throws Exception {
        // A path that the server serves no stream for, so each prepare of it fails.
        String missing = "http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/missing";
        ActivityController<VideoViewActivity> controller = start(missing);
        // Two requests for the path show that the source was prepared again after the first error.
        TestSupport.waitUntil(() -> TestSupport.SERVER.requests.stream()
                .filter(r -> r.contains("/missing ")).count() >= 2);
        // The spinner stays visible while the player retries.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.progress_bar).getVisibility());
        controller.pause().stop();
    }

    @Test
    public void webViewBlocksAdsAndHandsTheFirstPlaylistToThePlayer() throws Exception {
        VideoViewActivity activity = start(LINK).get();
        // Waits for the first source, so that the later handover can be seen replacing it.
        TestSupport.waitUntil(() -> source(activity) != null);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A host on the asset list is answered with the empty resource, whose stream ends at once.
        WebResourceResponse ad = client.shouldInterceptRequest(webView, "https://ads.doubleclick.net/x.js");
        assertNotNull(ad);
        assertEquals(-1, ad.getData().read());
        // A host off the list and a URL that can't be parsed both get null, which leaves the
        // WebView to load them itself.
        assertNull(client.shouldInterceptRequest(webView, "http://www.watania1.tn/live"));
        assertNull(client.shouldInterceptRequest(webView, "not a url"));

        String playlist = "http://203.0.113.10:25461/STREAM_USER/STREAM_PASSWORD/live.m3u8";
        // The playlist request is not blocked; the client only notes it and hands it on to the
        // player.
        assertNull(client.shouldInterceptRequest(webView, playlist));
        TestSupport.waitUntil(() -> source(activity) instanceof HlsMediaSource);
        // After the handover the web view has been moved to about:blank.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        Object handedOn = source(activity);
        assertEquals(playlist, ReflectionHelpers.getField(handedOn, "manifestUri").toString());

        // A second playlist is ignored: after idling, the source is still the same object.
        client.shouldInterceptRequest(webView, "http://203.0.113.10:25461/other.m3u8");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(handedOn, source(activity));
    }
}
