/*
 * Shared helpers for the Robolectric tests. They provide a server built when the class loads,
 * whose request log the tests read, and a polling wait that drains the main looper between checks.
 * They also open a channel's programme screen as a card does, seed the cached programme lists so
 * that no page is fetched, and switch the device offline. The programme cache lives in the
 * app-wide manager, so what one test seeds stays until setProgrammes runs again.
 */
package com.raldeto.tnt.tunisia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.raldeto.tnt.tunisia.app.TntTunisiaApp;
import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;
import com.raldeto.tnt.tunisia.mvp.models.ChannelTV;
import com.raldeto.tnt.tunisia.mvp.models.Program;
import com.raldeto.tnt.tunisia.ui.activities.MainActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The stand-in server, which the app's HTTP traffic goes to, and waits for the app's threads. */
public final class TestSupport {
    /**
     * Built once per class load. A failure to start becomes an UncheckedIOException, which fails
     * the class initialisation and every test that uses TestSupport.
     */
    public static final StandInServer SERVER = startServer();

    private static StandInServer startServer() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline. The condition is tested before the deadline, so it gets one last
        // try after ten seconds have passed, and a condition that already holds returns after one
        // idle.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs every task queued on the main looper, so results that background threads
            // post back are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The short sleep lets background threads, such as page fetches, make progress between
            // idles.
            Thread.sleep(10);
        }
    }

    /** Opens the programme screen as the channel's card does. */
    public static Activity openProgramme(int channel) {
        ChannelTV channelTV = TVChannelUtils.getChannelList().get(channel);
        Intent intent = new Intent().putExtra("channelName", channelTV.getName())
                .putExtra("channelThumbnail", channelTV.getThumbnail())
                .putExtra("channelLink", channelTV.getChannelLink());
        // setup drives create, start, resume and visible, so the screen and its fragment have
        // views when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Forgets every fetched programme list, then gives El watnya 1 programmes at these times, as
     * if its page had been fetched; those at 0:00 have a link, the others none.
     */
    public static void setProgrammes(String... times) {
        // The lists are cleared in place rather than replaced, so any list the manager already
        // handed out empties too.
        TntTunisiaApp.getChannelProgramManager().getProgramMap().values().forEach(List::clear);
        // The key is the channel's programme URL string resource; the programmes are appended to
        // the list that the manager returns for it.
        List<Program> programmes = TntTunisiaApp.getChannelProgramManager().getProgramByChannelId(R.string.programm_url_watanya_1);
        for (String time : times) {
            Program program = new Program();
            // Names follow the index, so the times "0:00" and "24:00" give Programme 0 and
            // Programme 1.
            program.setName("Programme " + programmes.size());
            program.setTime(time);
            // The link is numbered by index as well, so the first programme at 0:00 links to a
            // path ending in /emission/0, which DetailsActivityTest expects.
            program.setLink(time.equals("0:00") ? "http://www.watania1.tn/emission/" + programmes.size() : "");
            programmes.add(program);
        }
    }

    public static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, ConnectivityUtils.isConnected gives false until Robolectric
        // resets the shadow for the next test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }
}
