/*
 * Tests HomeFragment's programme list against the channel page served in tests. Setup empties the
 * programme cache so the page is fetched. list and items reach the ListView and the ItemsAdapter
 * behind its header wrapper. pageRequests counts fetches of the El watnya 1 programme page. The
 * tests cover parsing today's tab, the current programme, reuse of the cache on a second open, an
 * empty list when the page can't be reached, and the blinking current row that the button centres.
 */
package com.raldeto.tnt.tunisia.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.TestSupport;
import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;
import com.raldeto.tnt.tunisia.mvp.models.Program;
import com.raldeto.tnt.tunisia.ui.activities.VideoViewActivity;
import com.raldeto.tnt.tunisia.ui.adapters.ItemsAdapter;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1.
     */
    private static final String[] DAYS = {"Dimanche", "Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi"};

    @Before
    public void nothingFetchedYet() {
        TestSupport.setProgrammes();
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.list_program);
    }

    static ItemsAdapter items(Activity activity) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(activity).getAdapter();
        // Null until the fragment sets an adapter, which the tests poll for.
        return adapter == null ? null : (ItemsAdapter) adapter.getWrappedAdapter();
    }

    private static long pageRequests() {
        // Log entries are host and path followed by a space, so the space keeps longer paths from
        // matching.
        return TestSupport.SERVER.requests.stream().filter(r -> r.startsWith("www.watania1.tn/programme ")).count();
    }

    @Test
    public void showsTodaysProgrammesOfTheChannelPage() throws Exception {
        long before = pageRequests();
        Activity activity = TestSupport.openProgramme(0);
        // Until the fetch returns, the empty view shows the loading text.
        assertEquals(activity.getString(R.string.loading_pogress_text),
                ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());

        TestSupport.waitUntil(() -> items(activity) != null);
        ItemsAdapter items = items(activity);
        // The served page lists three programmes for today.
        assertEquals(3, items.getCount());
        Program first = items.getItem(0);
        assertEquals("Bonjour", first.getName());
        assertEquals("7:00", first.getTime());
        // Today's tab, by the device's day of the week, Sunday first.
        String today = DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals(today + " : le magazine du matin", first.getDescription());

        Calendar tunis = Calendar.getInstance(TimeZone.getTimeZone("Africa/Tunis"));
        int minutes = tunis.get(Calendar.HOUR_OF_DAY) * 60 + tunis.get(Calendar.MINUTE);
        // Programmes start at 7:00, 13:00 and 20:00 Tunis time. At 14:30, which is 870 minutes,
        // two have started and the current index is 1; before 7:00 none has started and the index
        // is -1.
        int current = (minutes >= 20 * 60 ? 3 : minutes >= 13 * 60 ? 2 : minutes >= 7 * 60 ? 1 : 0) - 1;
        assertEquals(current, (int) ReflectionHelpers.getField(items, "currentPosition"));

        ListView list = list(activity);
        // Gives the list time to lay out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child 0 is the header, so the first programme is child 1.
        assertEquals("Bonjour", ((TextView) list.getChildAt(1).findViewById(R.id.program_name)).getText().toString());
        // Clicking the header starts the channel's live stream.
        list.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(TVChannelUtils.getChannelList().get(0).getChannelLink(), video.getStringExtra("channelLink"));

        Activity again = TestSupport.openProgramme(0);
        assertEquals(3, items(again).getCount());
        // The second open reused the cached list, so the test made only one page request.
        assertEquals(before + 1, pageRequests());
    }

    @Test
    public void unreachablePageLeavesAnEmptyList() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Pointing the HTTP proxy at port 9, where nothing is expected to answer, makes the page
        // fetch fail; the old value is put back afterwards.
        System.setProperty("http.proxyPort", "9");
        try {
            Activity activity = TestSupport.openProgramme(1);
            TestSupport.waitUntil(() -> items(activity) != null);
            // A failed fetch still sets an adapter, with no items.
            assertEquals(0, items(activity).getCount());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void currentProgrammeBlinksAndTheButtonCentresIt() throws Exception {
        // Between two programmes: the last one that has started is current.
        // 24:00 is after any time of the day; 0:00 has always started.
        TestSupport.setProgrammes("0:00", "0:00", "0:00", "0:00", "0:00", "0:00", "24:00", "24:00", "24:00", "24:00", "24:00");
        Activity activity = TestSupport.openProgramme(0);
        ListView list = list(activity);
        View button = activity.findViewById(R.id.watch_live_fab);
        // The button should scroll the current row, Programme 5 (the last of the six at 0:00), to
        // the middle of the list.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A child's index is its adapter position plus the headers, minus the first visible
        // position.
        View row = list.getChildAt(5 + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("Programme 5", ((TextView) row.findViewById(R.id.program_name)).getText().toString());
        // Centred means the row's top lies at half the list's height minus half the button's
        // height.
        assertEquals(list.getHeight() / 2 - button.getHeight() / 2, row.getTop());
        // A TransitionDrawable background marks the blinking row.
        assertTrue(row.getBackground() instanceof TransitionDrawable);
        // Drawn again for another programme, the row stops blinking.
        items(activity).getView(6, row, list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds after the row is reused for another programme, it has lost the blink.
        assertFalse(row.getBackground() instanceof TransitionDrawable);

        // Once every programme has started, the last one is current.
        TestSupport.setProgrammes("0:00", "0:00");
        Activity allStarted = TestSupport.openProgramme(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both programmes have started, so the current one is Programme 1, which is child 2 after
        // the header.
        assertTrue(list(allStarted).getChildAt(2).getBackground() instanceof TransitionDrawable);
    }
}
