/*
 * Downloads a JSON array from the address in the rahu_link string resource and shows it as table
 * rows, followed by a fixed remote image, in a WebView below a banner ad. onCreateView sets up the
 * view, then starts a worker thread. That thread opens the connection, reads the body into result,
 * parses it into strBodyEn and posts the finished HTML back to the WebView. onCreateView returns
 * before the download ends, so the WebView stays empty until the post runs.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class RahuFragment extends Fragment {

    private AdView mAdView;

    /**
     * The start and end strings come from resources and wrap the rows in the En section and the
     * image in the Si section. strBodyEn starts empty and gains one row per array element.
     */
    String urladdress, strStartSi, strStartEn, strEndSi, strEndEn, strBodySi, strBodyEn;
    /**
     * Written by the worker thread when the connection opens. It stays null if opening fails, the
     * read step then throws, and the catch leaves result null.
     */
    BufferedInputStream is;
    String line = null;
    String result = null;

    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(R.layout.rahu_fragment, container, false);

        getActivity().setTitle("Mey Sathiye Rahu Kalaya");

        setHasOptionsMenu(true); // tell the system this fragment has a menu

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = rootView.findViewById(R.id.adViewRahu);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        urladdress = getResources().getString(R.string.rahu_link);
        strStartSi = getString(R.string.RahuKalayaOnlineStartSi);
        strStartEn = getString(R.string.RahuKalayaOnlineStartEn);
        strEndSi = getString(R.string.RahuKalayaOnlineEndSi);
        strEndEn = getString(R.string.RahuKalayaOnlineEndEn);

        strBodySi = "<center><img src='https://content.example/litha/rahuweek.png' align='middle' width='100%'></center>";
        strBodyEn = "";
        // This row is appended after any rows already built whenever parsing fails, including
        // after a failed download.
        final String strError = "<tr><td>" + getString(R.string.load_error) + "</td></tr>";
        final WebView webViewRahu = rootView.findViewById(R.id.webViewRahu);

        // The download runs on a worker thread; the page is loaded back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try
                {
                    URL url = new URL(urladdress);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    is = new BufferedInputStream(conn.getInputStream());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    // readLine drops line endings and the loop adds "\n" back. The text is only
                    // parsed as JSON, so the separator has no effect on the rows.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    while ((line = reader.readLine()) != null)
                    {
                        sb.append(line + "\n");
                    }
                    is.close();
                    result=sb.toString();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // The connection is released whether or not the read succeeded, and before
                    // parsing starts.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {
                    // A failed download leaves result null, so parsing throws and the rows end with the
                    // error.
                    JSONArray jArray = new JSONArray(result);

                    // Each element needs "dinayaEn", "day" and "night". For example,
                    // {"dinayaEn":"Mon","day":"a","night":"b"} gives
                    // <tr><td>Mon</td><td>a</td><td>b</td></tr>. A missing key throws and keeps the
                    // rows built so far, then the error.
                    for(int i = 0; i < jArray.length() ; i++){
                        JSONObject jObject = jArray.getJSONObject(i);
                        strBodyEn = strBodyEn + "<tr><td>" + jObject.getString("dinayaEn") + "</td><td>" + jObject.getString("day") + "</td><td>" + jObject.getString("night") + "</td></tr>" ;
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    strBodyEn = strBodyEn + strError;
                }

                // The page runs in this order: En start, rows, En end, then Si start, the image,
                // Si end.
                final String rahuDesc =  strStartEn + strBodyEn + strEndEn + strStartSi + strBodySi + strEndSi;
                // The page string is a final local, so the posted task sees the complete text.
                // Clearing the cache first makes the remote image load again instead of coming
                // from a stored copy.
                webViewRahu.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewRahu.clearCache(true);
                        webViewRahu.loadDataWithBaseURL(null, rahuDesc, "text/html", "utf-8", null);
                    }
                });
            }
        }).start();
        return rootView;
    }
}
