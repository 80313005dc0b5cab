/*
 * Shows a searchable two-column grid of the twelve months, with an ad view loaded alongside it.
 * onCreateView reads the category id from the fragment arguments and sets the activity title from
 * it. It starts an ad load, builds one CategoryItems per month from the three parallel arrays, and
 * hands that full list to SubaMasaAdapter. The options menu connects a SearchView back to this
 * fragment. Each query change passes either a new filtered list or the full list to the adapter's
 * filterList, so searching never removes anything from the full list.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class SubaMasaFragment  extends Fragment implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    private AdView mAdView;

    // list related code
    RecyclerView recyclerViewSubaMasa;
    /**
     * Full, unfiltered month list. Search results are built as new lists from it, so it stays the
     * source that resetSearch hands back.
     */
    ArrayList<CategoryItems> categoryItemsListSubaMasa;
    RecyclerView.LayoutManager layoutManagerSubaMasa;
    SubaMasaAdapter mAdapterSubaMasa;

    // Month titles and image IDs
    public String[] mSubaMasaTitleSi = {"Janawari","Pebarawari","Marthu","Aprel","Mai","Juni","Juli","Agosthu","Sapthambar","Okthobar","Novambar","Desambar"};
    /**
     * Parallel to mSubaMasaTitleSi and mSubaMasaImageId: index i in all three arrays describes the
     * same month, and populateSubaMasaData reads each at the same i, so all three need the same
     * length.
     */
    public String[] mSubaMasaTitleEn = {"Jan.","Feb.","Mar","Apr.","May","Jun.","Jul.","Aug.","Sep..","Oct.","Nov.","Dec."};
    public Integer[] mSubaMasaImageId = {R.drawable.right, R.drawable.right, R.drawable.right, R.drawable.right,
            R.drawable.right,R.drawable.right,R.drawable.right, R.drawable.right,
            R.drawable.right,R.drawable.right, R.drawable.right,R.drawable.right};
    /**
     * Category id from the fragment arguments; it picks the title and is copied into every list
     * item.
     */
    String catId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.litha_fragment,container, false);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // The arguments must carry a "catId" string, because a missing key gives null and the
        // equals call below would then throw.
        catId = bundle.getString("catId");
        // Ids "12" and "13" get their own titles; any other id falls back to the default title.
        if (catId.equals("12")) {
            getActivity().setTitle("Good Days / Suba Dawas");
        } else if (catId.equals("13")) {
            getActivity().setTitle("Auspicious Times / Suba Nakath");
        } else {
            getActivity().setTitle("Ritta 2023");
        }

        // admob related code
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The completion callback is empty, and the request is built and loaded straight away
        // without waiting for initialization to finish.
        mAdView = rootView.findViewById(R.id.adViewCategory);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // list related code
        recyclerViewSubaMasa = rootView.findViewById(R.id.recycleViewContainer);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // changing the items does not resize the list view itself.
        recyclerViewSubaMasa.setHasFixedSize(true);

        // Two-column vertical grid.
        layoutManagerSubaMasa = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);

        // Assign the LayoutManager above to the RecyclerView.
        recyclerViewSubaMasa.setLayoutManager(layoutManagerSubaMasa);

        // Fill the list with one item per month.
        categoryItemsListSubaMasa = new ArrayList<>();
        // populateSubaMasaData fills and returns the same list it is given, so this reassignment
        // keeps the object created just above.
        categoryItemsListSubaMasa = populateSubaMasaData(categoryItemsListSubaMasa);
        mAdapterSubaMasa = new SubaMasaAdapter(getActivity(), categoryItemsListSubaMasa);
        recyclerViewSubaMasa.setAdapter(mAdapterSubaMasa);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolmenu, menu);
        final MenuItem myActionSearch = menu.findItem(R.id.mySearchView);

        // The menu item's action view must be an androidx SearchView, or this cast fails.
        final SearchView searchView = (SearchView) myActionSearch.getActionView();

        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks submit as handled, so SearchView takes no default action; results
        // are already shown as the text changes.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A null, empty or whitespace-only query shows the full list. The trim is only for this
        // check, so the match below uses the text with any spaces it has.
        if (newText!=null && !newText.trim().isEmpty()) {
            ArrayList<CategoryItems> categoryItemsListSubaMasaFilter = new ArrayList<>();
            for (CategoryItems item : categoryItemsListSubaMasa) {
                // Case-insensitive substring match on getSiName only; if that holds the
                // mSubaMasaTitleSi text, typing "ju" keeps Juni and Juli.
                if (item.getSiName().toLowerCase().contains(newText.toLowerCase())){
                    categoryItemsListSubaMasaFilter.add(item);
                }
            }
            mAdapterSubaMasa.filterList(categoryItemsListSubaMasaFilter);
        }
        else {
            resetSearch();
        }
        // Returning false lets SearchView also run its default handling, such as showing
        // suggestions if any exist.
        return false;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the action view expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Returning true lets the action view collapse.
        return true;
    }

    /**
     * Hands the adapter the full month list again, which undoes any filter.
     */
    public void resetSearch(){
        mAdapterSubaMasa.filterList(categoryItemsListSubaMasa);
    }

    private ArrayList<CategoryItems> populateSubaMasaData(ArrayList<CategoryItems> categoryItems) {
        // Builds one item per month for i from 0 to 11, with Integer.toString(i) as the item's id,
        // so the first month gets "0" and the last gets "11"; catId is copied into each item
        // unchanged.
        for (int i = 0; i < mSubaMasaTitleSi.length; i++) {
            categoryItems.add(new CategoryItems(mSubaMasaTitleSi[i], mSubaMasaTitleEn[i], mSubaMasaImageId[i],
                    Integer.toString(i), catId));
        }
        return categoryItems;
    }

    public interface OnItem1SelectedListener {
        public void OnItem1SelectedListener(String rsAppContent);
    }

}
