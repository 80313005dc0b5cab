/*
 * Robolectric tests of the first screen: the launched home list, its search box and two rows that
 * open fixed pages. Rows are picked by adapter position, so inserting or reordering a home row
 * shifts the positions used here.
 */
package com.norritro.litha;

import static com.norritro.litha.Screens.*;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 2 and 5: the launch, the home search and the static pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launchShowsTheHomeList() {
        IndexActivity activity = launch();

        assertEquals(activity.getString(R.string.app_si_name), title(activity));
        RecyclerView home = list(activity, R.id.recycleViewContainer);
        // There are 23 rows; position 14 shows both a Sinhala and an English name, and position 22
        // is the last row.
        assertEquals(23, home.getAdapter().getItemCount());
        assertEquals("Rahu Kalaya 2024", rowText(home, 14, R.id.txtSiName));
        assertEquals("Rahu Time 2024", rowText(home, 14, R.id.txtEnName));
        assertEquals("Kaputu Palapala", rowText(home, 22, R.id.txtSiName));
    }

    @Test
    public void searchFiltersBySinhalaName() {
        IndexActivity activity = launch();
        RecyclerView home = list(activity, R.id.recycleViewContainer);

        search(activity, "rahu");
        assertEquals(2, home.getAdapter().getItemCount());
        assertEquals("Mema Sathiye Rahu Kalaya", rowText(home, 0, R.id.txtSiName));
        assertEquals("Rahu Kalaya 2024", rowText(home, 1, R.id.txtSiName));

        // After 'eclipse' empties the list, a lone space must bring back all 23 rows, so each
        // query filters the full list, not the last result.
        search(activity, "eclipse");
        assertEquals(0, home.getAdapter().getItemCount());

        search(activity, " ");
        assertEquals(23, home.getAdapter().getItemCount());
    }

    @Test
    public void staticRowsOpenTheirPage() {
        IndexActivity activity = launch();

        tapRow(activity, R.id.recycleViewContainer, 6);
        assertEquals("Direction of Death / Maru Sitina Dishawa", title(activity));
        assertEquals(activity.getString(R.string.MaruDishawa), page(activity, R.id.webItemView));

        // Back returns to the home list before row 9; the Holidays page is the English resource
        // followed directly by the Sinhala one.
        activity.onBackPressed();
        idle();
        tapRow(activity, R.id.recycleViewContainer, 9);
        assertEquals(activity.getString(R.string.HolidaysEn) + activity.getString(R.string.HolidaysSi),
                page(activity, R.id.webItemView));
    }
}
