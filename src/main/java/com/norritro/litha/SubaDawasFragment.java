/*
 * Shows one month's calendar text in a WebView. The catId argument picks a month index from 0 to
 * 11, and mainCat picks one of three kinds of text for that month. Together they choose a title
 * and one of thirty-six string resources holding HTML. The title goes to the activity and the HTML
 * to the WebView, after a banner ad request is sent. SubaMasaAdapter supplies both arguments.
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

public class SubaDawasFragment extends Fragment {

    /**
     * catTitle and catData are set only inside the month switch.
     */
    String catTitle;
    String catData;
    /**
     * Only the exact month strings match; SubaMasaAdapter fills this from the item's getCat value.
     */
    String catId;
    /**
     * Compared only against "12" and "13" and never parsed as a number, so "012" counts as any
     * other value.
     */
    String mainCat;



    /**
     * Held only so the ad request in onCreateView can be sent; it is private and read nowhere
     * else.
     */
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {

        // Shares item_fragment with SpecialYogaDescriptionFragment, so adViewItem and webItemView
        // are the same ids used there.
        View rootView = inflater.inflate(R.layout.item_fragment, container, false);
        setHasOptionsMenu(true);

        // The completion listener is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = rootView.findViewById(R.id.adViewItem);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both keys must be present: a null catId makes the string switch below throw
        // NullPointerException, and a null mainCat throws at its first equals call once a month
        // has matched.
        catId = getArguments().getString("catId");
        mainCat = getArguments().getString("mainCat");

        // Only the exact strings "0" to "11" map to a month index. Anything else, such as "01" or
        // "12", leaves month at -1.
        int month=-1;

        switch (catId){
            // Indexes are zero-based: "0" is January and "11" is December, matching the resource
            // names chosen in the next switch.
            case "0": month=0;break;
            case "1": month=1;break;
            case "2": month=2;break;
            case "3": month=3;break;
            case "4": month=4;break;
            case "5": month=5;break;
            case "6": month=6;break;
            case "7": month=7;break;
            case "8": month=8;break;
            case "9": month=9;break;
            case "10": month=10;break;
            case "11": month=11;break;
        }


        // For each month, mainCat "12" means good days, "13" auspicious times, anything else ritta
        switch (month) {

            // Each case tests "12" before "13", and the last branch takes the rest. For example,
            // catId "0" with mainCat "13" gives the January auspicious-time title and
            // JanuarySubaNakath.
            case 0:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Jan. 2024" ;
                    // getString resolves the resource through the fragment's context, which is
                    // available here because onCreateView runs while the fragment is attached.
                    this.catData =  this.getString(R.string.JanuarySubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Jan. 2024" ;
                    this.catData =  this.getString(R.string.JanuarySubaNakath) ;

                }else{
                    this.catTitle ="Ritta / Ritta - Jan. 2024" ;
                    this.catData =  this.getString(R.string.JanuaryRitta) ;

                }
                break;
            case 1:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Feb. 2024" ;
                    this.catData =  this.getString(R.string.FebruarySubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Feb. 2024" ;
                    this.catData =  this.getString(R.string.FebruarySubaNakath) ;

                }else{
                    this.catTitle ="Ritta / Ritta - Feb. 2024" ;
                    this.catData =  this.getString(R.string.FebruaryRitta) ;

                }
                break;
            case 2:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Mar. 2024" ;
                    this.catData =  this.getString(R.string.MarchSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Mar. 2024" ;
                    this.catData =  this.getString(R.string.MarchSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Mar. 2024" ;
                    this.catData =  this.getString(R.string.MarchRitta) ;
                }
                break;
            // catId "3" reaches this case: mainCat "12" gives the April good-days title with
            // AprilSubaDawas, and mainCat "0" gives AprilRitta.
            case 3:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Apr. 2024" ;
                    this.catData =  this.getString(R.string.AprilSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Apr. 2024" ;
                    this.catData =  this.getString(R.string.AprilSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Apr. 2024" ;
                    this.catData =  this.getString(R.string.AprilRitta) ;

                }
                break;
            case 4:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - May 2024" ;
                    this.catData =  this.getString(R.string.MaySubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - May 2024" ;
                    this.catData =  this.getString(R.string.MaySubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - May 2024" ;
                    this.catData =  this.getString(R.string.MayRitta) ;
                }
                break;
            // catId "5" reaches this case: mainCat "13" shows JuneSubaNakath under the June
            // auspicious-time title.
            case 5:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Jun. 2024" ;
                    this.catData =  this.getString(R.string.JuneSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Jun. 2024" ;
                    this.catData =  this.getString(R.string.JuneSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Jun. 2024" ;
                    this.catData =  this.getString(R.string.JuneRitta) ;
                }
                break;
            case 6:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Jul. 2024" ;
                    this.catData =  this.getString(R.string.JulySubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Jul. 2024" ;
                    this.catData =  this.getString(R.string.JulySubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Jul. 2024" ;
                    this.catData =  this.getString(R.string.JulyRitta) ;
                }
                break;
            case 7:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Aug. 2024" ;
                    this.catData =  this.getString(R.string.AugustSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Aug. 2024" ;
                    this.catData =  this.getString(R.string.AugustSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Aug. 2024" ;
                    this.catData =  this.getString(R.string.AugustRitta) ;
                }
                break;
            case 8:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Sept. 2024" ;
                    this.catData =  this.getString(R.string.SeptemberSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Sept. 2024" ;
                    this.catData =  this.getString(R.string.SeptemberSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Sept. 2024" ;
                    this.catData =  this.getString(R.string.SeptemberRitta) ;
                }
                break;
            case 9:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Oct. 2024" ;
                    this.catData =  this.getString(R.string.OctoberSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Oct. 2024" ;
                    this.catData =  this.getString(R.string.OctoberSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Oct. 2024" ;
                    this.catData =  this.getString(R.string.OctoberRitta) ;
                }
                break;
            case 10:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Nov. 2024" ;
                    this.catData =  this.getString(R.string.NovemberSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Nov. 2024" ;
                    this.catData =  this.getString(R.string.NovemberSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Nov. 2024" ;
                    this.catData =  this.getString(R.string.NovemberRitta) ;
                }
                break;
            // The last valid index: catId "11" with mainCat "12" shows DecemberSubaDawas, and any
            // higher value goes to the default below.
            case 11:
                if(mainCat.equals("12")){
                    this.catTitle ="Good Days / Suba Dawas - Dec. 2024" ;
                    this.catData =  this.getString(R.string.DecemberSubaDawas) ;
                }else if(mainCat.equals("13")){
                    this.catTitle ="Auspicious Time / Suba Nakath - Dec. 2024" ;
                    this.catData =  this.getString(R.string.DecemberSubaNakath) ;
                }else{
                    this.catTitle ="Ritta / Ritta - Dec. 2024" ;
                    this.catData =  this.getString(R.string.DecemberRitta) ;
                }
                break;

            // When month is -1, catTitle and catData stay null for a new fragment, and both are
            // passed on as null below.
            default:
                break;
        }

        getActivity().setTitle(this.catTitle);

        // The text is loaded as HTML in UTF-8, so any markup stored in the string resource is
        // rendered rather than shown as plain text.
        WebView webView = rootView.findViewById(R.id.webItemView);
        webView.loadDataWithBaseURL(null, this.catData, "text/html", "utf-8", null);

        // Returns the inflated view; the WebView loads its content asynchronously after this.
        return rootView;
    }

}
