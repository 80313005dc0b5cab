/*
 * Robolectric tests that open the year sign grid and two month grids from the home list. They tap
 * rows by adapter position and check the action bar title and the HTML handed to each web view.
 * Every step goes through the Screens helpers, so each tap is followed by an idle of the main
 * looper before anything is read.
 */
package com.norritro.litha;

import static com.norritro.litha.Screens.*;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 and 12: the sign grid of the year and the month grids, which need no network. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    public void yearSignGridOpensTheSignsYearlyPage() {
        IndexActivity activity = launch();
        // Going offline first shows that row 10 opens its grid without waiting on the network,
        // where the rows NavigationTest checks stop at NetFragment when offline.
        setOnline(false);
        tapRow(activity, R.id.recycleViewContainer, 10);

        assertEquals("Palapala", title(activity));
        assertEquals(12, list(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
        tapRow(activity, R.id.recycleViewLagnaContainer, 6);
        assertEquals("Libra / Thula 2024", title(activity));
        // The page must equal the string resource exactly, so nothing may be wrapped around it.
        assertEquals(activity.getString(R.string.Thula), page(activity, R.id.webViewYearPalapala));
    }

    @Test
    public void monthGridsOpenTheMonthsPageOfTheirKind() {
        IndexActivity activity = launch();
        tapRow(activity, R.id.recycleViewContainer, 12);
        assertEquals("Good Days / Suba Dawas", title(activity));
        assertEquals(12, list(activity, R.id.recycleViewContainer).getAdapter().getItemCount());
        tapRow(activity, R.id.recycleViewContainer, 2);
        assertEquals("Good Days / Suba Dawas - Mar. 2024", title(activity));
        assertEquals(activity.getString(R.string.MarchSubaDawas), page(activity, R.id.webItemView));

        // Two presses: the first pops the March page and the second the month grid, leaving the
        // home list for row 15.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        tapRow(activity, R.id.recycleViewContainer, 15);
        assertEquals("Ritta 2023", title(activity));
        tapRow(activity, R.id.recycleViewContainer, 3);
        assertEquals("Ritta / Ritta - Apr. 2024", title(activity));
        assertEquals(activity.getString(R.string.AprilRitta), page(activity, R.id.webItemView));
    }

    @Test
    public void monthSearchFiltersBySinhalaName() {
        IndexActivity activity = launch();
        tapRow(activity, R.id.recycleViewContainer, 12);
        RecyclerView months = list(activity, R.id.recycleViewContainer);

        // The RecyclerView is looked up once and its adapter count is read after each search, so
        // the filter must change what that same view shows.
        search(activity, "ju");
        assertEquals(2, months.getAdapter().getItemCount());
        assertEquals("Jun.", rowText(months, 0, R.id.txtEnName));
        assertEquals("Jul.", rowText(months, 1, R.id.txtEnName));

        search(activity, "");
        assertEquals(12, months.getAdapter().getItemCount());
    }
}
