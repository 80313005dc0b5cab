/*
 * Robolectric tests of moving between screens: the offline gate in front of the network rows, the
 * back button, the drawer's outside links, and the NetActivity that replaces the home screen when
 * launched offline. Online state is faked through the ConnectivityManager shadow. Started
 * activities are read back from the application shadow, which queues each intent the app starts.
 * Tests that build an activity themselves call setOnline first, because what IndexActivity does on
 * launch depends on it.
 */
package com.norritro.litha;

import static com.norritro.litha.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4 and 13: the drawer links, back, and the offline screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The one application object whose shadow records started activities and holds the package
     * manager's fake resolve entries.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offlineRowsWaitOnNetFragmentThenOpenTheirScreen() {
        IndexActivity activity = launch();
        // Each entry holds the home position, the expected fragment tag and the expected fragment
        // class; positions 2 and 5 open the same class and are told apart only by tag.
        Object[][] rows = {{0, "GRAHA", SpecialYogaFragment.class}, {1, "RAHU", RahuFragment.class},
                {2, "LAGNA", LagnaFragment.class}, {3, "RITTA", RittaFragment.class}, {5, "NEWYEAR", LagnaFragment.class}};
        for (Object[] row : rows) {
            // Set at the top of each pass because the pass before ended online.
            setOnline(false);
            tapRow(activity, R.id.recycleViewContainer, (Integer) row[0]);
            assertTrue(current(activity) instanceof NetFragment);
            // Retrying while still offline must keep NetFragment in place.
            tap(activity.findViewById(R.id.btnTryNow));
            assertTrue(current(activity) instanceof NetFragment);

            setOnline(true);
            tap(activity.findViewById(R.id.btnTryNow));
            Fragment opened = current(activity);
            assertEquals(row[2], opened.getClass());
            assertEquals(row[1], opened.getTag());

            // One back press returns home with an empty back stack, so NetFragment leaves no entry
            // of its own under the opened screen.
            activity.onBackPressed();
            idle();
            assertTrue(current(activity) instanceof LithaFragment);
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void backClosesDrawerPopsOneScreenAndExitsOnSecondPress() {
        IndexActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawyerId);
        // Passing false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Robolectric draws no frames: this one ends the closing slide.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Lets the drawer's scroller settle at its final position now that the paused clock has
        // moved on.
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No toast: a back press that closes the drawer must not count toward exiting.
        assertNull(ShadowToast.getLatestToast());

        // Opens the month grid and then its March page, two screens deep, so each of the next two
        // presses pops one.
        tapRow(activity, R.id.recycleViewContainer, 12);
        tapRow(activity, R.id.recycleViewContainer, 2);
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof SubaMasaFragment);
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof LithaFragment);

        // There is no idle between the two presses, so the paused looper clock stands still and
        // the second press falls inside any time window for exiting.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerLinksOpenTheStoreOrFallBackToTheWeb() {
        IndexActivity activity = launch();
        NavigationView navigation = activity.findViewById(R.id.navigationId);
        String[][] links = {{"market://details?id=com.norritro.litha", "https://play.google.com/store/apps/details?id=com.norritro.litha"},
                {"market://developer?id=Example+Developer", "https://play.google.com/store/apps/developer?id=Example+Developer"},
                {"fb://page/000000000000000", "https://www.facebook.com/Example-Developer-000000000000000"}};
        int[] items = {R.id.rateUs, R.id.moreApps, R.id.likeUs};

        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // By default the shadow records any started intent without resolving it, so the
            // app-scheme link is what gets started.
            assertEquals(Uri.parse(links[i][0]), shadowOf(app).getNextStartedActivity().getData());
        }

        // From here on, an intent that no package resolves throws ActivityNotFoundException, so
        // each app-scheme link fails and the web address must be used instead.
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < items.length; i++) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            // Only the web address is registered, so it alone resolves.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(links[i][1])), browser);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(Uri.parse(links[i][1]), shadowOf(app).getNextStartedActivity().getData());
        }
    }

    @Test
    public void offlineLaunchGoesThroughNetActivity() {
        setOnline(false);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Launching offline finishes IndexActivity at once and starts NetActivity instead.
        assertTrue(index.isFinishing());
        assertEquals(NetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        NetActivity net = Robolectric.buildActivity(NetActivity.class).setup().get();
        View tryAgain = net.findViewById(R.id.btnTry);
        tryAgain.performClick();
        // While still offline, Try again starts nothing and NetActivity stays.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(net.isFinishing());

        setOnline(true);
        tryAgain.performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(net.isFinishing());
    }

    @Test
    public void netActivityExitsOnSecondBackPress() {
        setOnline(false);
        NetActivity net = Robolectric.buildActivity(NetActivity.class).setup().get();
        net.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(net.isFinishing());
        net.onBackPressed();
        assertTrue(net.isFinishing());
    }
}
