/*
 * Tests the details screen that a programme row opens. Setup seeds El watnya 1 with a linked
 * programme at 0:00 and an unlinked one at 24:00, then opens the programme screen. The first test
 * follows the link into DetailsActivity and checks the web view URL, the up arrow, the action bar
 * colour and that destroying the activity releases the bound views. The second test checks that a
 * row without a link, or any row while offline, only toasts.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.widget.ListView;

import com.raldeto.tnt.tunisia.R;
import com.raldeto.tnt.tunisia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private Activity programmeScreen;

    @Before
    public void openProgrammeWithAndWithoutLink() {
        TestSupport.setProgrammes("0:00", "24:00");
        programmeScreen = TestSupport.openProgramme(0);
    }

    private void tapRow(int programme) {
        ListView list = programmeScreen.findViewById(R.id.list_program);
        // The list's headers come before the programme rows, so the header count is added to the
        // programme index.
        list.getChildAt(programme + list.getHeaderViewsCount()).findViewById(R.id.program_container).performClick();
    }

    @Test
    public void rowWithLinkOpensItsDetails() {
        tapRow(0);
        Intent details = shadowOf(programmeScreen).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());

        // The captured intent is replayed into a new controller, because Robolectric records a
        // started activity but does not create it.
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class, details).setup();
        DetailsActivity activity = controller.get();
        // Programme 0's link, as TestSupport builds it from the row index.
        assertEquals("http://www.watania1.tn/emission/0", shadowOf(activity.mWebView).getLastLoadedUrl());
        ActionBar actionBar = activity.getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The background is read from a private field of the appcompat container view, so renaming
        // that field breaks this test with an exception.
        ColorDrawable background = ReflectionHelpers.getField(
                activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(activity.getResources().getColor(android.R.color.holo_blue_light), background.getColor());

        // Home is the up arrow; handling it must return true and finish the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
        controller.destroy();
        // A null web view after destroy shows that the bindings were released along with the
        // activity.
        assertNull(activity.mWebView);
    }

    @Test
    public void rowWithoutLinkOrOfflineOpensNothing() {
        tapRow(1);
        assertNull(shadowOf(programmeScreen).getNextStartedActivity());
        assertEquals(programmeScreen.getString(R.string.unvalaible_program_details), ShadowToast.getTextOfLatestToast());

        TestSupport.goOffline();
        // Row 0 has a link, so the network-error toast here can only come from the offline check.
        tapRow(0);
        assertNull(shadowOf(programmeScreen).getNextStartedActivity());
        assertEquals(programmeScreen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
