/*
 * Shows a two-column grid of sign entries for the category named by the catId argument, under a
 * banner ad and with a search box in the action bar. For catId "10" the entries are built at once
 * from the local arrays; for any other id a worker thread downloads a JSON array from the
 * lagna_link resource, pairs each element with the sign at the same position, and posts the result
 * to the main thread to fill the shared list. Typing a search narrows what LagnaAdapter shows, and
 * an empty query restores the full list.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class LagnaFragment extends Fragment implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    LagnaAdapter mAdapter;
    /**
     * Shared by the adapter and the worker's callback: the offline fill and the main-thread post
     * both write into this list, and resetSearch hands it back to the adapter.
     */
    ArrayList<Lagna> lagnaList;
    String catTitle, catId,urladdress;
    /**
     * is, line and result hold download state and are written on the worker thread by
     * populateLagnaData.
     */
    BufferedInputStream is;
    String line = null;
    String result = null;
    String type = null;

    /**
     * These three arrays are read by the same index, so they must keep the same sign order and
     * length; that index also becomes each entry's cat string.
     */
    public String[] mCategoryTitleSi = {"Mesha", "Wushabha", "Mithuna", "Kataka",
            "Sinha", "Kanya", "Thula", "Wushchika", "Dhanu", "Makara","Kumbha", "Meena"};
    public String[] mCategoryTitleEn = {"Aries", "Taurus", "Gemini", "Cancer",
            "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    public Integer[] mImageId = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
            R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine,
            R.drawable.ten, R.drawable.eleven, R.drawable.twelve};


    private AdView mAdView;

    public LagnaFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.lagna_fragment, container, false);
        //setting action bar toolbar compatible with fragment
        setHasOptionsMenu(true);


        // Arguments with a non-null catId are required, or the equals calls throw. "10" gives type
        // Y, "5" type N and any other id type W; the type is stored in every entry so the
        // adapter's tap handler can pick a screen.
        Bundle bundle = this.getArguments();
        catId = bundle.getString("catId");
        if(catId.equals("10")){
            catTitle = "Palapala";
            type="Y";
        }else if (catId.equals("5")){
            catTitle = "Sinhala Avurudu Palapala";
            type="N";
        }else{
            catTitle = "Predictions This Week";
            type="W";
        }

        //changing title dynamically
        getActivity().setTitle(catTitle);

        //loading Ads
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = fragmentView.findViewById(R.id.adViewLagna);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView =  fragmentView.findViewById(R.id.recycleViewLagnaContainer);
        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getActivity(),2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        lagnaList = new ArrayList<>();

        // Only catId "10" builds entries locally, with every text field empty. All other ids fetch
        // from the network on a worker thread, and the grid is filled back on the main thread.
        if(catId.equals("10"))
        {
            lagnaList = populateOfflineLagnaData(lagnaList);
        }
        else
        {
            // Read here, as the worker may run after the fragment has left its activity.
            urladdress =  getResources().getString(R.string.lagna_link);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Lagna> fetched = populateLagnaData(new ArrayList<Lagna>());
                    // mAdapter is assigned below before this runs, since the posted task waits for
                    // the main thread, which is still inside onCreateView. While a search filter
                    // is shown the adapter holds the filtered list, so these entries appear only
                    // once the query is cleared.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            lagnaList.addAll(fetched);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }

        mAdapter = new LagnaAdapter(getActivity(), lagnaList);
        recyclerView.setAdapter(mAdapter);
        return fragmentView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.toolmenu, menu);

        final MenuItem menuItem = menu.findItem(R.id.mySearchView);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onQueryTextChange(String query)
    {
        // Matching uses the Sinhala and English names joined by a space and lowercased, so "ari"
        // finds Aries and "mesha aries" also finds the first sign. Returning false leaves the
        // SearchView its default handling.
        if(query !=null && !query.trim().isEmpty()) {
            ArrayList<Lagna> filterList = new ArrayList<>();
            for (Lagna list : lagnaList) {
                if ((list.getDescSi().toLowerCase() + " " + list.getDescEn().toLowerCase()).contains(query.toLowerCase())) {
                    filterList.add(list);
                }
            }
            mAdapter.filterList(filterList);
        }else{
            //if search text is empty, show the full list
            resetSearch();
        }
        return false;
    }

    //when collapse the search view
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item)
    {
        return true;
    }

    //when expand the search view
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // True marks submit as handled; filtering already happens as the text changes.
        return true;
    }

    public void resetSearch()
    {
        // Gives the adapter the fragment's full list object again, including any entries the
        // download added.
        mAdapter.filterList(lagnaList);
    }
    public interface OnItem1SelectedListener {
        void OnItem1SelectedListener(String desc);
    }

    private ArrayList<Lagna> populateOfflineLagnaData(ArrayList<Lagna> lagnaList) {

        // One entry per sign in the arrays. cat is the position as a string, e.g. "0" for the
        // first sign.
        for (int i = 0; i < mCategoryTitleSi.length; i++){
            lagnaList.add(new Lagna(mCategoryTitleSi[i], mCategoryTitleEn[i], mImageId[i], Integer.toString(i),
                    "", "", "", "", "", "", type));
        }
        return lagnaList;
    }

    private ArrayList<Lagna> populateLagnaData(ArrayList<Lagna> lagnaList) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(urladdress);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            is = new BufferedInputStream(httpURLConnection.getInputStream());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If the connection failed, is is still null and this block throws. Every failure here and
        // below ends in the last block, which tells the user, and the list is returned with
        // whatever was added, possibly nothing.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();

            // Each line is rejoined with "\n", so the text ends in a newline, trailing whitespace
            // that does not affect parsing.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            is.close();
            result = stringBuilder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        try {

            JSONArray jArray = new JSONArray(result);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                // Element i is paired with the sign at index i, so the server array must list the
                // signs in the local order; palapalaSum and palapalaSumEn fill the summary fields.
                // A missing key or a thirteenth element throws, ending the loop in the catch with
                // earlier entries kept.
                lagnaList.add(new Lagna(mCategoryTitleSi[i], mCategoryTitleEn[i], mImageId[i], Integer.toString(i),
                        jsonObject.getString("dateRange"), jsonObject.getString("dateRangeEn"),
                        jsonObject.getString("palapalaDesc"), jsonObject.getString("palapalaDescEn"),
                        jsonObject.getString("palapalaSum"), jsonObject.getString("palapalaSumEn"), type));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // This runs on the worker thread, so the error toast is posted to the RecyclerView to
            // be shown on the main thread.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(recyclerView.getContext(), R.string.load_error, Toast.LENGTH_LONG).show();
                }
            });
        }

        return lagnaList;
    }

}
