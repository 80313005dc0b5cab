/*
 * Shows category cards in a RecyclerView and, when a card is tapped, replaces the activity's
 * fragment_container with the screen for that category. onBindViewHolder fills each card's two
 * names and picture and tags the card view with its CategoryItems, and the click listener that
 * each ViewHolder installs once reads that tag back, so a recycled holder opens the item it
 * currently shows. The category string picks the target fragment; for ids "0", "1", "2", "3" and
 * "5", isConnected is checked first, and an offline tap opens NetFragment on a back-stack entry
 * named "NET" instead. filterList swaps in a new backing list and redraws every row.
 */
package com.norritro.litha;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The context passed to the constructor must be an AppCompatActivity that hosts
 * R.id.fragment_container, because every click casts it to one to get its support FragmentManager.
 */
public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHolder>{
    /**
     * Held by reference and replaced wholesale by filterList; it must be non-null, since
     * getItemCount and onBindViewHolder read it directly.
     */
    private List<CategoryItems> categoryItems;
    private Context context;

    /**
     * Takes a raw List and stores it as List<CategoryItems>, so an element of another type only
     * fails later, with a ClassCastException when that row is bound.
     */
    public CategoryItemAdapter(Context context, List categoryItems) {
        this.context = context;
        this.categoryItems = categoryItems;

    }

    @Override
    public CategoryItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // RecyclerView attaches the returned row itself, so the parent is passed only to get
        // layout params and attachToRoot stays false.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.single_list_item, parent, false);
        // Return a new holder instance
        return new CategoryItemAdapter.ViewHolder(contactView);
    }

    // method for filtering our recyclerview items.
    public void filterList(ArrayList<CategoryItems> filterlist) {
        // below line is to set our filtered list.
        categoryItems = filterlist;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryItemAdapter.ViewHolder holder, final int position) {

        // The tag is how the click listener, created once in the ViewHolder constructor, finds its
        // item; rebinding a recycled holder overwrites the tag, so a tap opens the category now on
        // screen rather than the one bound first.
        holder.itemView.setTag(categoryItems.get(position));

        final CategoryItems items = categoryItems.get(position);

        // to set data to textview and imageview of each card layout
        holder.pSiName.setText(items.getSiName());
        holder.pEnName.setText(items.getEnName());
        // getPic must be a drawable resource id, since setImageResource takes a resource id rather
        // than image data.
        holder.pPic.setImageResource(items.getPic());
    }


    @Override
    public int getItemCount() {
        // Counts whichever list filterList installed last; an empty filter result shows no cards.
        return categoryItems.size();
    }

    /**
     * Declared as an inner class so its click listener can call the adapter's isConnected and use
     * the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pSiName;
        public TextView pEnName;
        public ImageView pPic;

        public ViewHolder(View childView) {
            super(childView);
            // These ids must exist in single_list_item, the layout that onCreateViewHolder
            // inflates; a missing one leaves the field null and binding then throws.
            pEnName = childView.findViewById(R.id.txtEnName);
            pSiName = childView.findViewById(R.id.txtSiName);
            pPic = childView.findViewById(R.id.userImg);
            // on clicking a single card layout

            childView.setOnClickListener(new View.OnClickListener() {
                // Routes by category: "0" goes to SpecialYogaFragment, "10", "5" and "2" to
                // LagnaFragment, "1" to RahuFragment, "3" to RittaFragment, "12" and "15" to
                // SubaMasaFragment, and anything else to ItemFragment. Ids "0", "5", "2", "1" and
                // "3" go to NetFragment instead when offline. For example, cat "4" passes every
                // check and opens ItemFragment.
                @Override
                public void onClick(View view) {

                //OnClick =========================================================================
                    CategoryItems itemsData = (CategoryItems) view.getTag();

                    // The bundle key is "catId", but its value is getCat(), not getCatId();
                    // ItemFragment reads this same key. getCat must be non-null, because each
                    // branch below calls equals on it.
                    Bundle args = new Bundle();
                    args.putString("catId", itemsData.getCat());

                    //Special Date (0)
                    if(itemsData.getCat().equals("0")) {
                        // When offline, the category still travels to NetFragment, in a Bundle of
                        // its own.
                        if(!isConnected(view.getContext())) {

                            //TO NO INTERNET FRAGMENT
                            //----------------------------------------------------------------------------------------

                            NetFragment netFragment = new NetFragment();
                            // This is a fresh Bundle with the same catId as args.
                            Bundle netArgs = new Bundle();
                            netArgs.putString("catId", itemsData.getCat());
                            netFragment.setArguments(netArgs);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager()
                                    .beginTransaction();
                            // The entry is named "NET" so that IndexActivity.onBackPressed can pop
                            // back through it by name with POP_BACK_STACK_INCLUSIVE; online
                            // branches add an unnamed entry instead.
                            fragmentTransaction.replace(R.id.fragment_container, netFragment).addToBackStack("NET").commit();
                            //----------------------------------------------------------------------------------------

                        } else {

                            //TO SPECIAL DATES FRAGMENT
                            //----------------------------------------------------------------------------------------

                            SpecialYogaFragment specialYogaFragment = new SpecialYogaFragment();
                            // SpecialYogaFragment gets the shared args, so it sees catId "0".
                            specialYogaFragment.setArguments(args);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                    .beginTransaction();
                            // An unnamed back-stack entry lets Back return to the category list
                            // through the plain popBackStack branch in IndexActivity.
                            fragmentTransaction.replace(R.id.fragment_container, specialYogaFragment).addToBackStack(null).commit();

                            //----------------------------------------------------------------------------------------
                        }

                    //Lagna (10)
                    } else if(itemsData.getCat().equals("10")) {

                        //TO LAGNA FRAGMENT
                        //----------------------------------------------------------------------------------------

                        LagnaFragment lagnaFragment = new LagnaFragment();
                        // Category "10" opens LagnaFragment with no connectivity check, unlike "5"
                        // and "2", which open the same fragment only when online.
                        lagnaFragment.setArguments(args);
                        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                .beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, lagnaFragment).addToBackStack(null).commit();

                        //----------------------------------------------------------------------------------------

                    //Aya Vaya (5)
                    } else if(itemsData.getCat().equals("5")) {
                        // Same offline check as category "0"; only the online target differs.
                        if(!isConnected(view.getContext())) {

                            //TO NO INTERNET FRAGMENT
                            //----------------------------------------------------------------------------------------

                            NetFragment netFragment = new NetFragment();
                            Bundle netArgs = new Bundle();
                            netArgs.putString("catId", itemsData.getCat());
                            netFragment.setArguments(netArgs);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, netFragment).addToBackStack("NET").commit();
                            //----------------------------------------------------------------------------------------

                        } else {

                            //TO LAGNA FRAGMENT
                            //----------------------------------------------------------------------------------------

                            LagnaFragment lagnaFragment = new LagnaFragment();
                            // LagnaFragment receives catId "5" here and "2" in the next branch, so
                            // one fragment class serves both ids.
                            lagnaFragment.setArguments(args);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, lagnaFragment).addToBackStack(null).commit();
                            //----------------------------------------------------------------------------------------
                        }

                    //Suba Asuba (2)
                    } else if(itemsData.getCat().equals("2")) {
                        // Offline handling is identical to the branches above; only the catId
                        // carried to NetFragment changes.
                        if(!isConnected(view.getContext())) {

                            //TO NO INTERNET FRAGMENT
                            //----------------------------------------------------------------------------------------

                            NetFragment netFragment = new NetFragment();
                            Bundle netArgs = new Bundle();
                            netArgs.putString("catId", itemsData.getCat());
                            netFragment.setArguments(netArgs);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, netFragment).addToBackStack("NET").commit();
                            //----------------------------------------------------------------------------------------

                        } else {

                            //TO LAGNA FRAGMENT
                            //----------------------------------------------------------------------------------------

                            LagnaFragment lagnaFragment = new LagnaFragment();
                            lagnaFragment.setArguments(args);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, lagnaFragment).addToBackStack(null).commit();
                            //----------------------------------------------------------------------------------------
                        }

                    //Rahu Kalaya (1)
                    } else if(itemsData.getCat().equals("1")) {
                        // Rahu's screen is reached only after the same connectivity check.
                        if(!isConnected(view.getContext())) {

                            //TO NO INTERNET FRAGMENT
                            //----------------------------------------------------------------------------------------

                            NetFragment netFragment = new NetFragment();
                            Bundle netArgs = new Bundle();
                            netArgs.putString("catId", itemsData.getCat());
                            netFragment.setArguments(netArgs);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, netFragment).addToBackStack("NET").commit();
                            //----------------------------------------------------------------------------------------

                        } else {

                            //TO RAHU FRAGMENT
                            //----------------------------------------------------------------------------------------

                            RahuFragment rahuFragment = new RahuFragment();
                            // RahuFragment receives catId "1" through the shared args.
                            rahuFragment.setArguments(args);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, rahuFragment).addToBackStack(null).commit();
                            //----------------------------------------------------------------------------------------

                        }

                    //Ritta (3)
                    } else if(itemsData.getCat().equals("3")) {
                        // Ritta's screen is reached only after the same connectivity check.
                        if(!isConnected(view.getContext())) {

                            //TO NO INTERNET FRAGMENT
                            //----------------------------------------------------------------------------------------

                            NetFragment netFragment = new NetFragment();
                            Bundle netArgs = new Bundle();
                            netArgs.putString("catId", itemsData.getCat());
                            netFragment.setArguments(netArgs);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity)context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, netFragment).addToBackStack("NET").commit();
                            //----------------------------------------------------------------------------------------

                        } else {

                            //TO RITTA FRAGMENT
                            //----------------------------------------------------------------------------------------

                            RittaFragment rittaFragment = new RittaFragment();
                            // RittaFragment receives catId "3" through the shared args.
                            rittaFragment.setArguments(args);
                            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, rittaFragment).addToBackStack(null).commit();
                            //----------------------------------------------------------------------------------------

                        }

                    //(12) & (15)
                    } else if(itemsData.getCat().equals("12") || itemsData.getCat().equals("15")) {

                        //TO SUBA MASA FRAGMENT
                        //--------------------------------------------------------------------------------------------

                        SubaMasaFragment subaMasaFragment = new SubaMasaFragment();
                        // This is the only branch reached by two ids, so SubaMasaFragment receives
                        // either "12" or "15" as its catId.
                        subaMasaFragment.setArguments(args);
                        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                .beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, subaMasaFragment).addToBackStack(null).commit();
                        //--------------------------------------------------------------------------------------------

                    } else {

                        //TO ITEM FRAGMENT
                        //----------------------------------------------------------------------------------------

                        ItemFragment itemFragment = new ItemFragment();
                        // ItemFragment picks its title and HTML body from this id; for example,
                        // "9" gives the holidays page.
                        itemFragment.setArguments(args);
                        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
                                .beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, itemFragment).addToBackStack(null).commit();

                        //----------------------------------------------------------------------------------------
                    }

                //END OnClick =====================================================================

                }

            });
        }
    }

    // To Connection
    //-----------------------
    public boolean isConnected(Context context) {
        // The ConnectivityManager comes from whatever context the caller passes; the click handler
        // passes the tapped view's context.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // An active network alone is not enough: it must also be connected or connecting.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Returns true only if the Wi-Fi or mobile network itself is connected or connecting,
            // so an active network of another type, with both of these down, returns false.
            return (mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting());
        } else {
            // No active network, or one that is neither connected nor connecting, counts as
            // offline.
            return false;
        }
    }
    //-----------------------





}
