/*
 * Tests the launcher's carousel. Setup finds the launcher activity through the package manager, as
 * the system would, and keeps its pager's adapter. card(position) moves the pager to that position
 * and waits until the card's fragment has a view. The tests check the card titles and placeholder
 * logos. They check that the watch button starts VideoViewActivity with the channel link, or
 * toasts when offline. They also check that tapping a card opens MainActivity for the first
 * channel but toasts for the fourth channel and when offline.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.TestSupport;
import com.raldeto.tnt.tunisia.app.TntTunisiaApp;
import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;
import com.raldeto.tnt.tunisia.mvp.models.ChannelTV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardFragmentTest {
    private ChannelCardsActivity activity;
    private CardAdapter adapter;

    @Before
    public void startFromLauncher() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; the cast below fails if the manifest's launcher is not
        // ChannelCardsActivity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        activity = (ChannelCardsActivity) Robolectric
                .buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        adapter = (CardAdapter) pager.getAdapter();
    }

    private android.support.v7.widget.CardView card(int position) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // ViewPager builds only the pages next to the current item, so a distant card has no
        // fragment until the pager is moved to it.
        pager.setCurrentItem(position);
        // getCardViewAt stays null until instantiateItem has recorded the fragment and that
        // fragment has made its view.
        TestSupport.waitUntil(() -> adapter.getCardViewAt(position) != null);
        return adapter.getCardViewAt(position);
    }

    @Test
    public void carouselShowsEveryChannelInOrder() throws Exception {
        // The app-wide programme manager must exist, since the cards and TestSupport both go
        // through it.
        assertNotNull(TntTunisiaApp.getChannelProgramManager());
        List<String> titles = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.support.v7.widget.CardView card = card(i);
            titles.add(((TextView) card.findViewById(R.id.title)).getText().toString());
            names.add(TVChannelUtils.getChannelList().get(i).getName());
            ImageView logo = card.findViewById(R.id.channel_logo);
            assertEquals(R.drawable.ic_channel_holder, shadowOf(logo.getDrawable()).getCreatedFromResId());
            System.out.println("card " + i + ": " + titles.get(i));
        }
        // Comparing whole lists checks the order too: card i must carry the name of channel i.
        assertEquals(names, titles);
    }

    @Test
    public void watchButtonOpensTheLiveStream() throws Exception {
        ChannelTV first = TVChannelUtils.getChannelList().get(0);
        card(0).findViewById(R.id.button).performClick();
        // getNextStartedActivity removes the intent it returns, so a later null means that no new
        // activity was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getChannelLink(), started.getStringExtra("channelLink"));

        TestSupport.goOffline();
        card(0).findViewById(R.id.button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The button's offline text differs in wording from the card's text below, so each is
        // matched exactly.
        assertEquals("Il n'y a pas de connexion au internet, veuillez bien vérfier que vous étes connecté!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardOpensTheProgrammeOfLinkedChannelsOnly() throws Exception {
        ChannelTV watnya = TVChannelUtils.getChannelList().get(0);
        card(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(watnya.getName(), started.getStringExtra("channelName"));
        assertEquals(watnya.getThumbnail(), started.getStringExtra("channelThumbnail"));
        assertEquals(watnya.getChannelLink(), started.getStringExtra("channelLink"));

        // Channel 3 is expected to have no programme page, so its card only shows the
        // details-unavailable toast.
        card(3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.unvalaible_program_details), ShadowToast.getTextOfLatestToast());

        TestSupport.goOffline();
        // The first card opened its programme before, so a null start here can only come from the
        // offline check.
        card(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Il n'y a pas de connexion internet, veuillez vérifier que vos étes bien connecté!",
                ShadowToast.getTextOfLatestToast());
    }
}
