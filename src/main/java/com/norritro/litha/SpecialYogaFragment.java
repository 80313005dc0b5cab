/*
 * Downloads a JSON array, turns each object into a SpecialYoga and lists them through
 * SpecialYogaAdapter. onCreateView reads the address and starts a worker thread that runs
 * populateYogaData. The thread hands the result to the main thread with recyclerView.post, where
 * it is appended to the list the adapter already holds. populateYogaData connects, reads and
 * parses in three separate try blocks, so a failure in one is only logged and the next still runs;
 * only a parse failure shows a toast.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists entries downloaded as a JSON array from the syoga_link string resource. The download runs
 * on a worker thread, so the view is returned at once and the list fills when it finishes.
 */
public class SpecialYogaFragment  extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SpecialYogaAdapter mAdapter;
    ArrayList<SpecialYoga> yogaList;
    String urladdress;
    /**
     * Scratch fields used only inside populateYogaData, for the open stream, the current line and
     * the full response text.
     */
    BufferedInputStream inputStream;
    String line = null;
    String result = null;


    private AdView mAdView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SpecialYogaFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.special_yoga_fragment, container, false);

        getActivity().setTitle("Planetary Switching / Vishesha Graha Maru");
        setHasOptionsMenu(true);

        // Read here, before the thread starts, because populateYogaData builds its URL from this
        // field.
        urladdress = getResources().getString(R.string.syoga_link);

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = rootView.findViewById(R.id.adViewSpecialYoga);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.recyclerView = rootView.findViewById(R.id.recycleViewSpecialYogaContainer);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager  = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        yogaList = new ArrayList<>();

        // The download runs on a worker thread, and the list is filled back on the main thread.
        // After any network or parse failure, the list holds whatever entries were added before
        // the error, possibly none, and the user is told.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh list is filled on the worker thread, so the list the adapter holds
                // changes only inside the posted runnable, on the main thread.
                final ArrayList<SpecialYoga> fetched = populateYogaData(new ArrayList<SpecialYoga>());
                // The posted runnable runs on the main thread only after onCreateView returns, so
                // mAdapter, assigned after start(), is already set by then.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        yogaList.addAll(fetched);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();

        mAdapter = new SpecialYogaAdapter(getActivity(), yogaList);
        recyclerView.setAdapter(mAdapter);

        return rootView;
    }


    /**
     * The parameter shadows the yogaList field; entries go into the list passed in, and that list
     * is returned.
     */
    private ArrayList<SpecialYoga> populateYogaData(ArrayList<SpecialYoga> yogaList) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urladdress);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            inputStream = new BufferedInputStream(urlConnection.getInputStream());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each one is added back; JSON parsing treats them
                // as whitespace.
                sb.append(line + "\n");
            }
            inputStream.close();

            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        try {
            JSONArray jArray = new JSONArray(result);


            // Each object needs the keys id, sName, eName, sDescription and sPicUrl, and getString
            // throws on a missing key. For example, with three objects where the second lacks
            // eName, one entry is returned. Every entry gets R.drawable.graha as its row image.
            for (int i=0; i < jArray.length(); i++) {

                JSONObject jObject = jArray.getJSONObject(i);
                yogaList.add(new SpecialYoga(
                        jObject.getString("id"),
                        jObject.getString("sName"),
                        jObject.getString("eName"),
                        jObject.getString("sDescription"),
                        R.drawable.graha,
                        jObject.getString("sPicUrl")
                ));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A Toast needs a thread with a Looper, which this worker thread lacks, so the toast
            // is posted to the RecyclerView to run on the main thread.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(recyclerView.getContext(), R.string.load_error, Toast.LENGTH_LONG).show();
                }
            });
        }

        return yogaList;
    }
}
