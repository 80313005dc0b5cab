package com.norritro.litha;

import static com.norritro.litha.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import content.ContentServer;

/** Jobs 6, 7, 8, 9 and 11: the screens that download from the content server (its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    private IndexActivity launchServing(Path documents) throws Exception {
        IndexActivity activity = launch();
        server = ContentServer.start(new URL(activity.getString(R.string.lagna_link)).getPort(), documents);
        return activity;
    }

    private IndexActivity launchServing() throws Exception {
        return launchServing(Paths.get("stubs/content"));
    }

    private static JSONObject document(String name, int index) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/content", name)))).getJSONObject(index);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void specialYogaListsEntriesAndOpensOne() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 0);
        JSONObject second = document("syoga.json", 1);

        assertEquals(3, list(activity, R.id.recycleViewSpecialYogaContainer).getAdapter().getItemCount());
        assertEquals(second.getString("sName"), rowText(list(activity, R.id.recycleViewSpecialYogaContainer), 1, R.id.txtSiName));

        tapRow(activity, R.id.recycleViewSpecialYogaContainer, 1);
        assertEquals(second.getString("eName") + " " + second.getString("sName"), title(activity));
        String page = page(activity, R.id.webItemView);
        assertTrue(page.startsWith(second.getString("sDescription") + "<center><img src='" + second.getString("sPicUrl")));
    }

    @Test
    public void rahuRendersOneRowPerDay() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 1);
        String page = page(activity, R.id.webViewRahu);
        JSONObject monday = document("rahu.json", 0);

        String english = page.substring(0, page.indexOf(activity.getString(R.string.RahuKalayaOnlineEndEn)));

        assertTrue(english.startsWith(activity.getString(R.string.RahuKalayaOnlineStartEn) + "<tr><td>" + monday.getString("dinayaEn")
                + "</td><td>" + monday.getString("day") + "</td><td>" + monday.getString("night") + "</td></tr>"));
        assertEquals(7, english.split("<tr><td>").length - 1);
        assertTrue(page.startsWith(english + activity.getString(R.string.RahuKalayaOnlineEndEn)
                + activity.getString(R.string.RahuKalayaOnlineStartSi)));
        assertTrue(page.endsWith(activity.getString(R.string.RahuKalayaOnlineEndSi)));
    }

    @Test
    public void rittaRendersOneRowPerEntry() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 3);

        assertEquals("Ritta Error / Ritta Dosha", title(activity));
        assertTrue(page(activity, R.id.webViewRitta).startsWith(activity.getString(R.string.RittaOnlineStartEn)
                + "<tr><td>" + document("ritta.json", 0).getString("rdescEn") + "</td></tr><tr><td>"));
    }

    @Test
    public void weeklyPredictionsSearchTeaserAndDetail() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 2);
        JSONObject aries = document("lagna.json", 0);

        assertEquals("Predictions This Week", title(activity));
        assertEquals(12, list(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
        search(activity, "aries");
        assertEquals(1, list(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
        assertEquals("Mesha", rowText(list(activity, R.id.recycleViewLagnaContainer), 0, R.id.txtSiName));

        tapRow(activity, R.id.recycleViewLagnaContainer, 0);
        assertEquals("Aries / Mesha", title(activity));
        String teaser = page(activity, R.id.webViewBeforePalapala);
        assertTrue(teaser.contains(aries.getString("dateRangeEn")));
        assertTrue(teaser.contains(aries.getString("palapalaSumEn")));

        tap(activity.findViewById(R.id.btnReadMore));
        assertTrue(current(activity) instanceof PalapalaFragment);
        String detail = page(activity, R.id.webViewPalapala);
        assertTrue(detail.contains(aries.getString("palapalaSumEn") + "</h4><p style='text-align:justify'>"
                + aries.getString("palapalaDescEn")));
    }

    @Test
    public void newYearGridOpensTheSignsNewYearPage() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 5);

        assertEquals("Sinhala Avurudu Palapala", title(activity));
        assertEquals(12, list(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
        tapRow(activity, R.id.recycleViewLagnaContainer, 5);
        assertEquals("Virgo / Kanya", title(activity));
        assertEquals(activity.getString(R.string.KanyaNewYear), page(activity, R.id.webViewYearPalapala));
    }

    @Test
    public void missingKeyKeepsTheRowsBuiltBeforeIt() throws Exception {
        Files.write(folder.getRoot().toPath().resolve("ritta.json"),
                "[{\"rdescEn\":\"one\"},{\"rdescEn\":\"two\"},{\"other\":\"three\"},{\"rdescEn\":\"four\"}]".getBytes());
        IndexActivity activity = launchServing(folder.getRoot().toPath());
        tapRow(activity, R.id.recycleViewContainer, 3);

        String page = page(activity, R.id.webViewRitta);
        assertEquals(activity.getString(R.string.RittaOnlineStartEn) + "<tr><td>one</td></tr><tr><td>two</td></tr>",
                page.substring(0, page.indexOf(activity.getString(R.string.RittaOnlineEndEn))));
    }

    @Test
    public void listsOpenEmptyWithoutTheServer() {
        IndexActivity activity = launch();
        tapRow(activity, R.id.recycleViewContainer, 0);
        assertEquals(0, list(activity, R.id.recycleViewSpecialYogaContainer).getAdapter().getItemCount());

        activity.onBackPressed();
        idle();
        tapRow(activity, R.id.recycleViewContainer, 2);
        assertEquals(0, list(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
    }
}
