/*
 * Blocks ads for a WebView. init loads hosts from an asset file into a static set. isAd matches a
 * URL's host, or any parent domain of it, against that set. createEmptyResource gives the empty
 * reply to return in place of a blocked request. init must run before isAd; until it does, the set
 * is empty and no URL counts as an ad.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells ad requests apart by their host, from the list of ad hosts in the assets.
 */
public class AdBlocker {
    private static final String AD_HOSTS_FILE = "ad_hosts.txt";
    /**
     * Shared static state that only init fills; calling init again adds the same lines, which the
     * set drops as duplicates.
     */
    private static final Set<String> AD_HOSTS = new HashSet<>();

    /**
     * Reads the ad hosts, one a line, from the assets.
     */
    public static void init(Context context) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(AD_HOSTS_FILE)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimmed so that spaces around a host don't stop a match; a blank line adds the
                // empty string to the set.
                AD_HOSTS.add(line.trim());
            }
        } catch (IOException e) {
            // A missing or unreadable asset leaves the set empty or partly filled, and the app
            // keeps running.
            Log.e("AdBlocker", "Ad hosts not read", e);
        }
    }

    /**
     * True when the URL's host, or a domain above it, is an ad host; false for a URL that can't
     * be parsed.
     */
    public static boolean isAd(String url) {
        String host;
        try {
            host = UrlUtils.getHost(url);
        } catch (MalformedURLException e) {
            return false;
        }
        // Strips one label at a time from the left. For ads.doubleclick.net it tries
        // ads.doubleclick.net, then doubleclick.net, then net, and returns false once no dot is
        // left.
        while (!AD_HOSTS.contains(host)) {
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
        return true;
    }

    public static WebResourceResponse createEmptyResource() {
        // An empty stream, so the WebView gets no content for the request; a read on it returns -1
        // at once.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
