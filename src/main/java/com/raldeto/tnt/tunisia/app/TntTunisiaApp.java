/*
 * Application entry point that, on process start, sets up the Audience Network ads SDK and
 * Crashlytics crash reporting through Fabric, then creates the ChannelProgramManager handed out by
 * a static getter.
 */
package com.raldeto.tnt.tunisia.app;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.raldeto.tnt.tunisia.managers.ChannelProgramManager;

import io.fabric.sdk.android.Fabric;

public class TntTunisiaApp extends MultiDexApplication {
    private static ChannelProgramManager sChannelProgramManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        Fabric.with(this, new Crashlytics());
        sChannelProgramManager = new ChannelProgramManager();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static ChannelProgramManager getChannelProgramManager() {
        return sChannelProgramManager;
    }

}
