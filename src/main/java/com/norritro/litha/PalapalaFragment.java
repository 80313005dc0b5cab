/*
 * Shows the full text for one entry, received as arguments, in a WebView under a banner ad.
 * onCreateView reads ten strings, sets the title, picks a remote image for the id and renders one
 * HTML page built from those strings. All the work happens in onCreateView, and the fields only
 * hold what it read and built.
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

public class PalapalaFragment extends Fragment {

    String lagnaId, lagnaImg, lagnaNameSi, lagnaNameEn, dateRange, dateRangeEn, palapalaDesc, palapalaDescEn, palapalaSummery, palapalaSummeryEn, ScreenTitle, palapalaImg;

    private AdView mAdView;

    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ){
        View rootView = inflater.inflate(R.layout.palapala_fragment, container, false);

        setHasOptionsMenu(true); // tell the system this fragment has a menu

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = rootView.findViewById(R.id.adViewPalapala);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // All ten keys are expected. "lagnaImg" is the bundled image path the previous screen
        // already chose, and it is reused here as is.
        lagnaId = getArguments().getString("lagnaId");
        lagnaImg = getArguments().getString("lagnaImg");
        lagnaNameSi = getArguments().getString("lagnaNameSi");
        lagnaNameEn = getArguments().getString("lagnaNameEn");
        dateRange = getArguments().getString("dateRange");
        dateRangeEn = getArguments().getString("dateRangeEn");
        palapalaDesc = getArguments().getString("palapalaDesc");
        palapalaDescEn = getArguments().getString("palapalaDescEn");
        palapalaSummery = getArguments().getString("palapalaSummery");
        palapalaSummeryEn = getArguments().getString("palapalaSummeryEn");

        ScreenTitle = lagnaNameEn + " / " + lagnaNameSi;
        getActivity().setTitle(ScreenTitle);

        // Uses the same id scheme as the previous screen. "0" to "10" pick the first eleven remote
        // images in order, and any other value picks the twelfth. For example, "10" gives the
        // eleventh.
        if(lagnaId.equals("0")){
            palapalaImg = "https://content.example/litha/lone.png";
        }
        else if(lagnaId.equals("1")){
            palapalaImg = "https://content.example/litha/ltwo.png";
        }
        else if(lagnaId.equals("2")){
            palapalaImg = "https://content.example/litha/lthree.png";
        }
        else if(lagnaId.equals("3")){
            palapalaImg = "https://content.example/litha/lfour.png";
        }
        else if(lagnaId.equals("4")){
            palapalaImg = "https://content.example/litha/lfive.png";
        }
        else if(lagnaId.equals("5")){
            palapalaImg = "https://content.example/litha/lsix.png";
        }
        else if(lagnaId.equals("6")){
            palapalaImg = "https://content.example/litha/lseven.png";
        }
        else if(lagnaId.equals("7")){
            palapalaImg = "https://content.example/litha/leight.png";
        }
        else if(lagnaId.equals("8")){
            palapalaImg = "https://content.example/litha/lnine.png";
        }
        else if(lagnaId.equals("9")){
            palapalaImg = "https://content.example/litha/lten.png";
        }
        else if(lagnaId.equals("10")){
            palapalaImg = "https://content.example/litha/leleven.png";
        }
        else{
            palapalaImg = "https://content.example/litha/ltwelve.png";
        }

        // palapalaDesc is overwritten with the page itself. The page holds the heading, the
        // bundled image at a quarter width, the summary, the justified description, and the remote
        // image at full width. The text values are inserted as given, so markup inside them is
        // rendered as HTML.
        palapalaDesc = "<h3 align='center'>" + ScreenTitle + "</h3><center><img src='" + lagnaImg + "' align='middle' width='25%'></center><h4 align='center'>" + palapalaSummeryEn + "</h4><p style='text-align:justify'>" + palapalaDescEn + "</p><center><img src='" + palapalaImg + "' align='middle' width='100%'></center>";
        WebView webViewPalapala = rootView.findViewById(R.id.webViewPalapala);
        // Clearing the cache, disk files included, makes the WebView fetch the remote image again
        // instead of reusing a stored copy.
        webViewPalapala.clearCache(true);
        webViewPalapala.loadDataWithBaseURL(null, palapalaDesc, "text/html", "utf-8", null);

        return rootView;
    }
}
