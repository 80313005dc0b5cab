/*
 * Downloads a JSON array from the address in the ritta_link string resource and shows one table
 * row per element, followed by a fixed remote image, in a WebView below a banner ad. onCreateView
 * prepares the view and the resource strings, then starts a worker thread. That thread connects,
 * reads the body into result, parses it into strBodyEn and posts the finished HTML to the WebView.
 * The page appears only after that post runs, which is after onCreateView has returned.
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

public class RittaFragment extends Fragment {

    private AdView mAdView;

    /**
     * The start and end strings come from resources. The En pair wraps the downloaded rows and the
     * Si pair wraps the fixed image. strBodyEn starts empty and grows by one row per element.
     */
    String urladdress, strStartSi, strStartEn, strEndSi, strEndEn, strBodySi, strBodyEn;
    /**
     * Assigned on the worker thread once the connection opens. If opening fails it stays null, so
     * the read below throws, the catch runs and result stays null.
     */
    BufferedInputStream is;
    String line = null;
    String result = null;

    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(R.layout.ritta_fragment, container, false);

        getActivity().setTitle("Ritta Error / Ritta Dosha");

        setHasOptionsMenu(true); // tell the system this fragment has a menu

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = rootView.findViewById(R.id.adViewRitta);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        urladdress = getResources().getString(R.string.ritta_link);
        strStartSi = getString(R.string.RittaOnlineStartSi);
        strStartEn = getString(R.string.RittaOnlineStartEn);
        strEndSi = getString(R.string.RittaOnlineEndSi);
        strEndEn = getString(R.string.RittaOnlineEndEn);

        strBodySi = "<center><img src='https://content.example/litha/rittaweek.png' align='middle' width='100%'></center>";
        strBodyEn = "";
        // Appended after whatever rows were already built when parsing fails or the download
        // produced nothing.
        final String strError = "<tr><td>" + getString(R.string.load_error) + "</td></tr>";
        final WebView webViewRitta = rootView.findViewById(R.id.webViewRitta);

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
                    // Line endings removed by readLine are restored with "\n"; the text is only
                    // parsed, so this does not change the rows.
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
                    // Disconnects in every case, before parsing, whether the read succeeded or
                    // threw.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                try {
                    // A failed download leaves result null, so parsing throws and the rows end with the
                    // error.
                    JSONArray jArray = new JSONArray(result);

                    // Each element needs "rdescEn". For example, {"rdescEn":"x"} becomes
                    // <tr><td>x</td></tr>. A missing key throws and keeps the rows built so far, then
                    // the error.
                    for(int i = 0; i < jArray.length() ; i++){
                        JSONObject jObject = jArray.getJSONObject(i);
                        strBodyEn = strBodyEn + "<tr><td>" + jObject.getString("rdescEn") + "</td></tr>" ;
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    strBodyEn = strBodyEn + strError;
                }

                // The page runs in this order: En start, rows, En end, then Si start, the image,
                // Si end.
                final String rittaDesc =  strStartEn + strBodyEn + strEndEn + strStartSi + strBodySi + strEndSi;
                // rittaDesc is captured as a final local for the posted task. Clearing the cache
                // makes the remote image load fresh rather than from a stored copy.
                webViewRitta.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewRitta.clearCache(true);
                        webViewRitta.loadDataWithBaseURL(null, rittaDesc, "text/html", "utf-8", null);
                    }
                });
            }
        }).start();
        return rootView;
    }
}
