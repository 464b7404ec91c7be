/*
 * Plays a TV channel's live stream. It loads the channel page named in the intent into a WebView
 * and watches the page's requests for a playlist URL. It then hands that URL to an ExoPlayer that
 * loops it. Requests that the ad blocker flags get an empty response instead, and each URL's
 * verdict is cached in the client. A Facebook interstitial is loaded at startup, and when it is
 * dismissed or fails to load, the channel link itself is played. onStop releases the player, and
 * onRestart builds a new one from the last link given to loadVideo.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.raldeto.tnt.tunisia.R;

import java.util.HashMap;
import java.util.Map;

public class VideoViewActivity extends Activity {

	private SimpleExoPlayer mPlayer;
	/**
	 * Kept as a field so that onPlayerError can prepare the player again with the same source
	 * after a failure.
	 */
	private LoopingMediaSource loopingSource;

	ProgressBar mProgressView;
	private WebView webView;
	/**
	 * Null until the WebView client sees its first ".m3u" request; once it is set, later playlist
	 * requests are ignored.
	 */
	private String mPlaylistUrl;
	/**
	 * Comes from the "channelLink" intent extra. It is loaded into the WebView and is also played
	 * directly when the interstitial is dismissed or fails to load.
	 */
	private String channelLink;
	/** The link that loadVideo played last, so onRestart can play it again. */
	private String mVideoUrl;
	private InterstitialAd interstitialFacebookAd;

	/**
	 * Built in a field initializer, so it delivers messages on the thread that creates the
	 * activity, the main thread, where the WebView and the player view may be touched.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			webView.clearHistory();
			webView.clearCache(true);
			webView.loadUrl("about:blank");
			webView.clearView();
			webView.freeMemory();
			webView.removeAllViews();
			webView.destroyDrawingCache();

			// The key "playlistUrl" must match the one MyWebViewClient puts in the Bundle.
			String playlistUrl = msg.getData().getString("playlistUrl");
			loadVideo(playlistUrl);
		}

	};


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The ad blocker is set up before the WebView starts loading, because
		// shouldInterceptRequest consults it for every request the page makes.
		AdBlocker.init(this);
		setContentView(R.layout.videoview);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mProgressView = findViewById(R.id.progress_bar);
		channelLink = getIntent().getStringExtra("channelLink");
		webView = findViewById(R.id.webView);
		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(channelLink);
		interstitialFacebookAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
		// Playback starts from this listener on both dismissal and error, so a failed ad still
		// leads to video; a click, impression or display changes nothing.
		interstitialFacebookAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				loadVideo(channelLink);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialFacebookAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				loadVideo(channelLink);
			}
		});
		interstitialFacebookAd.loadAd();
	}

	@Override
	protected void onDestroy() {
		if (interstitialFacebookAd != null) {
			interstitialFacebookAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// The player is muted and paused before release so no audio continues after the activity
		// leaves the screen. Setting the field to null tells onRestart that a new player is
		// needed.
		if (mPlayer != null) {
			mPlayer.setVolume(0f);
			mPlayer.setPlayWhenReady(false);
			mPlayer.stop();
			mPlayer.seekTo(0);
			mPlayer.release();
			mPlayer = null;
		}
		super.onStop();
	}

	/** onStop released the player; back on screen, the same link plays on a new one. */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (mPlayer == null && mVideoUrl != null) {
			loadVideo(mVideoUrl);
		}
	}

	private void loadVideo(String videoUrl) {
		mVideoUrl = videoUrl;
		Toast.makeText(this, "Chargement en cours, veuillez patienter quelques instants ...", Toast.LENGTH_LONG).show();
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

		TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

		TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

		LoadControl loadControl = new DefaultLoadControl();

		mPlayer = ExoPlayerFactory.newSimpleInstance(VideoViewActivity.this, trackSelector, loadControl);

		SimpleExoPlayerView simpleExoPlayerView = findViewById(R.id.player_view);

		simpleExoPlayerView.setUseController(true);
		simpleExoPlayerView.requestFocus();

		simpleExoPlayerView.setPlayer(mPlayer);

		// Sent as the User-Agent on every stream request from this data source. The track
		// selection's meter measures the transfers that this data source makes.
		String userAgent = "TNAgexpl212";
		DefaultDataSourceFactory dataSourceFactory =
				new DefaultDataSourceFactory(this, userAgent, bandwidthMeter);

		MediaSource videoSource;
		// Any link containing ".m3u8" anywhere, query string included, is treated as HLS. Every
		// other link goes to the extractor-based source, which picks a container parser from the
		// default set.
		if (videoUrl.contains(".m3u8")) {
			// The 1 is the minimum loadable retry count given to HlsMediaSource. The null handler
			// and listener mean no media-source events are reported.
			videoSource = new HlsMediaSource(Uri.parse(videoUrl), dataSourceFactory, 1, null, null);
		} else {
			videoSource = new ExtractorMediaSource(Uri.parse(videoUrl), dataSourceFactory, new DefaultExtractorsFactory(), null, null);
		}

		// Wrapping the source makes the player start it again from the beginning whenever it
		// reaches its end.
		loopingSource = new LoopingMediaSource(videoSource);

		mPlayer.prepare(loopingSource);

		mPlayer.addListener(new ExoPlayer.EventListener() {
			@Override
			public void onTimelineChanged(Timeline timeline, Object manifest) {
				Log.v("VideoViewActivity", "Listener-onTimelineChanged...");
			}

			@Override
			public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
				Log.v("VideoViewActivity", "Listener-onTracksChanged...");
			}

			@Override
			public void onLoadingChanged(boolean isLoading) {
				Log.v("VideoViewActivity", "Listener-onLoadingChanged...isLoading:" + isLoading);
			}

			@Override
			public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
				Log.v("VideoViewActivity", "Listener-onPlayerStateChanged..." + playbackState);
				// The spinner shows only while buffering.
				if (playbackState == ExoPlayer.STATE_BUFFERING) {
					mProgressView.setVisibility(View.VISIBLE);
				} else {
					mProgressView.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onRepeatModeChanged(int repeatMode) {
				Log.v("VideoViewActivity", "Listener-onRepeatModeChanged...");
			}

			@Override
			public void onPlayerError(ExoPlaybackException error) {
				Log.v("VideoViewActivity", "Listener-onPlayerError...");
				mPlayer.stop();
				mPlayer.prepare(loopingSource);
				mPlayer.setPlayWhenReady(true);
			}

			@Override
			public void onPositionDiscontinuity() {
				Log.v("VideoViewActivity", "Listener-onPositionDiscontinuity...");
			}

			@Override
			public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
				Log.v("VideoViewActivity", "Listener-onPlaybackParametersChanged...");
			}
		});
		mPlayer.setPlayWhenReady(true); // start play when ready
	}

	/**
	 * Decides for each request the page makes whether to block it, and picks out the stream
	 * playlist among those requests.
	 */
	public class MyWebViewClient extends WebViewClient {

		/**
		 * Stores the AdBlocker.isAd verdict per URL, so a URL that is requested again is not
		 * checked twice; the map lasts as long as this client.
		 */
		private Map<String, Boolean> loadedUrls = new HashMap<>();
		@Override
		public void onPageFinished(WebView view, String url) {

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			boolean ad;
			if (!loadedUrls.containsKey(url))
			{
				ad = AdBlocker.isAd(url);
				loadedUrls.put(url, ad);
			}
			else {
				ad = loadedUrls.get(url);
			}
			// mPlaylistUrl is set on the first match, so only one ".m3u" URL ever triggers playback.
			// The handoff goes through mHandler because WebView calls this method off the main
			// thread.
			if (url.contains(".m3u") && mPlaylistUrl == null) {
				mPlaylistUrl = url;
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("playlistUrl", url);
				msg.setData(b);
				mHandler.sendMessage(msg);
			}
			// A blocked request gets AdBlocker's empty resource; every other request loads as the
			// WebView would load it normally.
			return ad ? AdBlocker.createEmptyResource() : super.shouldInterceptRequest(view, url);
		}
	}
}
