/*
 * Robolectric tests of the screens that download JSON. Each test serves documents over HTTP on the
 * loopback address, on the port named in the lagna_link resource. The expected text is read from
 * the same files the server sends, so the assertions follow the files rather than fixed strings.
 * The server handle is kept in a field and stopped after each test, since every test binds the
 * same port. Downloads finish on worker threads, so results are read through loaded and page,
 * which idle the main looper for up to five seconds.
 */
package com.norritro.litha;

import static com.norritro.litha.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import content.ContentServer;

/** Jobs 6, 7, 8, 9 and 11: the screens that download from the content server (its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Holds hand-written documents for the test that serves a broken file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /**
     * The activity is launched first because the port comes from its string resource; the server
     * then starts, so it is listening before any row is tapped.
     */
    private IndexActivity launchServing(Path documents) throws Exception {
        IndexActivity activity = launch();
        server = ContentServer.start(new URL(activity.getString(R.string.lagna_link)).getPort(), documents);
        return activity;
    }

    private IndexActivity launchServing() throws Exception {
        return launchServing(Paths.get("stubs/content"));
    }

    /**
     * Parses the whole file as a JSON array and returns the element at index; for example, index 1
     * of syoga.json is the row tapped as position 1.
     */
    private static JSONObject document(String name, int index) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/content", name)))).getJSONObject(index);
    }

    @After
    public void stopServer() {
        // Null when a test started no server, as in screensSaySoWithoutTheServer.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void specialYogaListsEntriesAndOpensOne() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 0);
        JSONObject second = document("syoga.json", 1);

        assertEquals(3, loaded(activity, R.id.recycleViewSpecialYogaContainer).getAdapter().getItemCount());
        assertEquals(second.getString("sName"), rowText(list(activity, R.id.recycleViewSpecialYogaContainer), 1, R.id.txtSiName));

        tapRow(activity, R.id.recycleViewSpecialYogaContainer, 1);
        // The title is the English name, a space, then the Sinhala name of the tapped entry.
        assertEquals(second.getString("eName") + " " + second.getString("sName"), title(activity));
        String page = page(activity, R.id.webItemView);
        // The description comes first, then a centred image whose src is sPicUrl.
        assertTrue(page.startsWith(second.getString("sDescription") + "<center><img src='" + second.getString("sPicUrl")));
    }

    @Test
    public void rahuRendersOneRowPerDay() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 1);
        String page = page(activity, R.id.webViewRahu);
        JSONObject monday = document("rahu.json", 0);

        // The page holds an English table and then a Sinhala one; everything before the English
        // end marker is the English table.
        String english = page.substring(0, page.indexOf(activity.getString(R.string.RahuKalayaOnlineEndEn)));

        // The first row is element 0 of rahu.json, with the values of dinayaEn, day and night in
        // three cells.
        assertTrue(english.startsWith(activity.getString(R.string.RahuKalayaOnlineStartEn) + "<tr><td>" + monday.getString("dinayaEn")
                + "</td><td>" + monday.getString("day") + "</td><td>" + monday.getString("night") + "</td></tr>"));
        // Splitting on the row opening gives one piece more than there are rows: 7 rows give 8
        // pieces.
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
        // Each ritta entry becomes a one-cell row holding rdescEn; the row start that follows
        // shows that a second entry is rendered too.
        assertTrue(page(activity, R.id.webViewRitta).startsWith(activity.getString(R.string.RittaOnlineStartEn)
                + "<tr><td>" + document("ritta.json", 0).getString("rdescEn") + "</td></tr><tr><td>"));
    }

    @Test
    public void weeklyPredictionsSearchTeaserAndDetail() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 2);
        JSONObject aries = document("lagna.json", 0);

        assertEquals("Predictions This Week", title(activity));
        assertEquals(12, loaded(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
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
        // The detail page closes the summary heading and opens a justified paragraph holding the
        // full description.
        assertTrue(detail.contains(aries.getString("palapalaSumEn") + "</h4><p style='text-align:justify'>"
                + aries.getString("palapalaDescEn")));
    }

    @Test
    public void readMoreGoesOnWhenTheAdFailsToShow() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 2);
        // loaded returns only once the signs are in, so position 0 exists when it is tapped.
        tapRow(activity, loaded(activity, R.id.recycleViewLagnaContainer).getId(), 0);
        // Reached by reflection because the field is private; renaming it makes this lookup throw
        // NoSuchFieldException.
        Field ad = PalapalaBeforeFragment.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // current must be the teaser fragment here, or set throws IllegalArgumentException.
        ad.set(current(activity), new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                // The ad shows nothing and raises only a show failure, the moment a callback is
                // registered, so reaching PalapalaFragment depends on the failure path moving on.
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        });

        tap(activity.findViewById(R.id.btnReadMore));
        assertTrue(current(activity) instanceof PalapalaFragment);
    }

    @Test
    public void newYearGridOpensTheSignsNewYearPage() throws Exception {
        IndexActivity activity = launchServing();
        tapRow(activity, R.id.recycleViewContainer, 5);

        assertEquals("Sinhala Avurudu Palapala", title(activity));
        assertEquals(12, loaded(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
        // Position 5 opens the sixth sign, whose page is the KanyaNewYear resource unchanged.
        tapRow(activity, R.id.recycleViewLagnaContainer, 5);
        assertEquals("Virgo / Kanya", title(activity));
        assertEquals(activity.getString(R.string.KanyaNewYear), page(activity, R.id.webViewYearPalapala));
    }

    @Test
    public void missingKeyKeepsTheRowsBuiltBeforeIt() throws Exception {
        // Four entries, where the third lacks rdescEn.
        Files.write(folder.getRoot().toPath().resolve("ritta.json"),
                "[{\"rdescEn\":\"one\"},{\"rdescEn\":\"two\"},{\"other\":\"three\"},{\"rdescEn\":\"four\"}]".getBytes());
        IndexActivity activity = launchServing(folder.getRoot().toPath());
        tapRow(activity, R.id.recycleViewContainer, 3);

        String page = page(activity, R.id.webViewRitta);
        // Expected: rows one and two, then a single load_error row, and no row for four, so
        // rendering stops at the first entry without the key and keeps the rows it built before
        // it.
        assertEquals(activity.getString(R.string.RittaOnlineStartEn) + "<tr><td>one</td></tr><tr><td>two</td></tr>"
                + "<tr><td>" + activity.getString(R.string.load_error) + "</td></tr>",
                page.substring(0, page.indexOf(activity.getString(R.string.RittaOnlineEndEn))));
    }

    /**
     * No server is started, so nothing answers on the port and every download fails.
     */
    @Test
    public void screensSaySoWithoutTheServer() {
        IndexActivity activity = launch();
        String error = activity.getString(R.string.load_error);
        tapRow(activity, R.id.recycleViewContainer, 0);
        // The failure toast comes from the download's result, so await idles until it arrives.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity, R.id.recycleViewSpecialYogaContainer).getAdapter().getItemCount());

        activity.onBackPressed();
        idle();
        tapRow(activity, R.id.recycleViewContainer, 2);
        // The toast count is cumulative over the test, so the second screen's toast makes 2.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());

        int[][] pages = {{1, R.id.webViewRahu}, {3, R.id.webViewRitta}};
        for (int[] screen : pages) {
            activity.onBackPressed();
            idle();
            tapRow(activity, R.id.recycleViewContainer, screen[0]);
            String page = page(activity, screen[1]);
            assertTrue(page.contains("<tr><td>" + error + "</td></tr>"));
            // An error row must take the place of the missing data, and no null value may leak
            // into the HTML.
            assertFalse(page.contains("null"));
        }
    }

    /** Back to the home list, then opens row while the server holds its download, and lets it go. */
    private static void openWhileHeld(IndexActivity activity, AtomicReference<CountDownLatch> held, int row) {
        // Returns to the home list; on the first call the back stack is empty and this does
        // nothing.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // A fresh latch for each row, set before the tap, so the handler waits on this row's
        // request.
        held.set(new CountDownLatch(1));
        tapRow(activity, R.id.recycleViewContainer, row);
        // The download is released only after tap has returned and idled, so the screen must
        // already be showing while its download is pending.
        held.get().countDown();
    }

    @Test
    public void screensShowWhileTheServerHoldsTheDownload() throws Exception {
        IndexActivity activity = launch();
        AtomicReference<CountDownLatch> held = new AtomicReference<>();
        // Bound on loopback at the lagna_link port, like ContentServer, but with a handler that
        // waits on the latch.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                new URL(activity.getString(R.string.lagna_link)).getPort()), 0);
        server.createContext("/litha/", exchange -> {
            boolean released = false;
            try {
                // await returns false when 3 s pass without a countDown.
                released = held.get().await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A request still held after 3 s (the screen waited on it) fails.
            byte[] body = Files.readAllBytes(Paths.get("stubs/content").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()));
            // The body is sent with both codes; only the status shows whether the request was
            // released in time.
            exchange.sendResponseHeaders(released ? 200 : 503, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        openWhileHeld(activity, held, 0);
        assertEquals(3, loaded(activity, R.id.recycleViewSpecialYogaContainer).getAdapter().getItemCount());
        openWhileHeld(activity, held, 1);
        assertTrue(page(activity, R.id.webViewRahu).contains("<tr><td>" + document("rahu.json", 0).getString("dinayaEn")));
        openWhileHeld(activity, held, 2);
        assertEquals(12, loaded(activity, R.id.recycleViewLagnaContainer).getAdapter().getItemCount());
        openWhileHeld(activity, held, 3);
        assertTrue(page(activity, R.id.webViewRitta).contains("<tr><td>" + document("ritta.json", 0).getString("rdescEn")));
    }
}
