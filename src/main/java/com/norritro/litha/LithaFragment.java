/*
 * Shows a single-column list of 23 categories, each with a Sinhala title, English title and icon,
 * under a banner ad, and sets the activity title from app_si_name. The entries are built
 * synchronously from three parallel arrays in populateLithaData and handed to CategoryItemAdapter.
 * Typing in the action-bar search narrows the shown list, and an empty query restores it.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class LithaFragment extends Fragment implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    CategoryItemAdapter mAdapter;
    ArrayList<CategoryItems> categoryItemsList;

    /**
     * Indexed together with mCategoryTitleEn and mImageId; the loop runs over this array's length,
     * so the other two need at least as many elements, and an item's position must match in all
     * three.
     */
    public String[] mCategoryTitleSi = {"Vishesha Graha Maru", "Mema Sathiye Rahu Kalaya",
            "Mema Sathiye Lagna Palapala","Mema Sathiye Ritta Dosha" ,
            "Sinhala Awurudu Chariththra","Sinhala Awurudu Palapala" , "Maru Sitina Dishawa", "Yogini Sitina Dishawa", "Dina Dharshanaya",
            "Rajaye Saha Banku Niwadu", "Lagna Palapala 2024", "Lagna Rashi Aya Waya","Suba Dawas","Suba Nakath",
            "Rahu Kalaya 2024","Ritta 2024","Kaala Horawa 2024","Surya / Chandra Grahana","Kona Masa",
            "Nawa Sanda Balime Suba Asuba","Dasha Adikarihu","Hunan Anga Watime Palapala","Kaputu Palapala"};

    public String[] mCategoryTitleEn = {"Special Planetary Switching", "Rahu Time - This Week",
            "Zodiac Predictions - This Week","Ritta Error - This Week",
            "Customs of Sinhala New Year", "Sinhala New Year Zodiac Predictions",
            "Direction of Death", "Direction of Yoghini", "Calendar",
            "Govenment & Bank Holidays", "Zodiac Predictions 2024",
            "Zodiac Budget", "Auspicious Days","Auspicious Times",
            "Rahu Time 2024","Ritta 2024","Kala Horawa 2024","Solar/Moon Eclipse",
            "Inauspicious Months","Prediction of Observing New Moon", "Ten Adhikarihu",
            "Predictions of Gecko Falling Off","Crow Predictions"};


    public Integer[] mImageId = {R.drawable.graha, R.drawable.raahu, R.drawable.zodiac, R.drawable.ritta,
            R.drawable.awurudu, R.drawable.zodiac, R.drawable.maru, R.drawable.yogini, R.drawable.calender, R.drawable.holiday,
            R.drawable.zodiac, R.drawable.profitloss, R.drawable.good,R.drawable.goodtime,R.drawable.raahu  ,R.drawable.ritta ,
            R.drawable.timehorawa,R.drawable.sunmoon,R.drawable.bad,R.drawable.moon,R.drawable.sunearth
            ,R.drawable.gecko,R.drawable.crow};

    private AdView mAdView;

    public LithaFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.litha_fragment, container, false);
        //setting action bar toolbar compatible with fragment
        setHasOptionsMenu(true);

        //changing title dynamically
        getActivity().setTitle(getResources().getString(R.string.app_si_name));

        //loading Ads
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The initialization listener above is empty, so the ad request is sent without waiting
        // for initialization to finish.
        mAdView = fragmentView.findViewById(R.id.adViewCategory);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView =  fragmentView.findViewById(R.id.recycleViewContainer);
        // Tells the RecyclerView that adapter changes do not alter its own size, letting it skip a
        // layout request on each filter.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        categoryItemsList = new ArrayList<>();

        categoryItemsList = populateLithaData(categoryItemsList);

        mAdapter = new CategoryItemAdapter(getActivity(), categoryItemsList);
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
        if(query != null && !query.trim().isEmpty()) {
            ArrayList<CategoryItems> filterList = new ArrayList<>();
            for (CategoryItems list : categoryItemsList) {
                // Only the Sinhala name is searched, lowercased, so "rahu" matches "Mema Sathiye
                // Rahu Kalaya" and "Rahu Kalaya 2024", while an English title such as "Calendar"
                // finds nothing.
                if (list.getSiName().toLowerCase().contains(query.toLowerCase())) {
                    filterList.add(list);
                }
            }
            mAdapter.filterList(filterList);
        }else{

            resetSearch();
        }
        // False lets the SearchView do its default handling after the adapter is updated.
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
        // True marks submit as handled, since filtering already happens on each text change.
        return true;
    }

    public void resetSearch()
    {
        // Hands the unfiltered list back to the adapter, undoing any earlier filterList call.
        mAdapter.filterList(categoryItemsList);
    }
    public interface OnItem1SelectedListener {
        void OnItem1SelectedListener(String desc);
    }
    private ArrayList<CategoryItems> populateLithaData(ArrayList<CategoryItems> categoryItemsList) {

        for (int i = 0; i < mCategoryTitleSi.length; i++){

            // Both trailing arguments get the position as a string, so reordering the arrays
            // changes them. LagnaFragment treats catId "10" and "5" specially, and here those
            // positions hold "Lagna Palapala 2024" and "Sinhala Awurudu Palapala".
            categoryItemsList.add(new CategoryItems(mCategoryTitleSi[i], mCategoryTitleEn[i], mImageId[i], Integer.toString(i), Integer.toString(i)));

        }
        return categoryItemsList;
    }

}
