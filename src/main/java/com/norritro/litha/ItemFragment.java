/*
 * Shows a static information page for one category in a WebView, under a banner ad. The catId
 * argument, set by the category adapter for ids it does not route elsewhere, picks a title and an
 * HTML string resource. The title is placed on the host activity, and the HTML is loaded into the
 * WebView.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ItemFragment extends Fragment {

    /**
     * Set on each view creation from the catId argument; an id with no case leaves catTitle and
     * catData unchanged, which is null for a new instance.
     */
    String catId,catTitle,catData;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_fragment,container,false);
        setHasOptionsMenu(true);

        // Initialises the Mobile Ads SDK on each view creation; the completion callback is empty,
        // so the banner request below does not wait for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        //Get BannerAd
        mAdView = view.findViewById(R.id.adViewItem);
        // A default request with no targeting extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // arguments
        catId = getArguments().getString("catId");

        // A switch on a String throws NullPointerException when catId is null, so the "catId"
        // argument is required; every adapter path to this fragment puts one.
        switch (catId) {

            case "4" : {
                catTitle = "Customs of Sinhala New Year / Awurudu Charithra";
                catData = getString(R.string.SinhalaAwuruduCharithra);
                break;
            }

            case "6" : {
                catTitle = "Direction of Death / Maru Sitina Dishawa";
                catData = getString(R.string.MaruDishawa);
                break;
            }

            case "7" : {
                catTitle = "Direction of Yoghini / Gogini";
                catData = getString(R.string.YogihiDishawa);
                break;
            }

            case "8" : {
                // Titles are literal strings here, while each body comes from a string resource
                // that is loaded as HTML.
                catTitle = "Calendar 2024";
                catData = getString(R.string.Calander);
                break;
            }

            case "9" : {
                catTitle = "Govenment & Bank Holidays";
                // This is the only page built from two resources: the English text is followed
                // directly by the Sinhala text, with no separator between them.
                catData = getString(R.string.HolidaysEn) + getString(R.string.HolidaysSi);
                break;
            }

            case "11" : {
                catTitle = "Zodiac Budget / Aya Waya";
                catData = getString(R.string.LagnaRashiAyaVaya);
                break;
            }

            case "13" : {
                catTitle = "Auspicious Times / Suba Nakath";
                catData = getString(R.string.SubaNakath);
                break;
            }

            case "14" : {
                catTitle = "Rahu Time / Rahu Kalaya";
                catData = getString(R.string.RahuKalaya);
                break;
            }

            case "15" : {
                catTitle = "Ritta 2024";
                catData = getString(R.string.RittaYear);
                break;
            }

            case "16" : {
                catTitle = "Kaala Horawa 2024";
                catData = getString(R.string.KalaHorawa);
                break;
            }

            case "17" : {
                catTitle = "Eclipses / Grahana";
                catData = getString(R.string.SuryaChandraGrahana);
                break;
            }

            case "18" : {
                catTitle = "Inauspicious Months / Kona Masa";
                catData = getString(R.string.KonaMaasa);
                break;
            }

            case "19" : {
                catTitle = "Observing New Moon / Nawa Sanda Balima";
                catData = getString(R.string.NawaSandaSubaAsuba);
                break;
            }

            case "20" : {
                catTitle = "Ten Adhikarihu / Dasha Adhikarihu";
                catData = getString(R.string.SuryaMasaSankranthiya);
                break;
            }

            case "21" : {
                catTitle = "Gecko Falling Off / Sunan Palapala";
                catData = getString(R.string.SunanAngaWatima);
                break;
            }

            case "22" : {
                catTitle = "Crow Predictions / Kaputu Palapala";
                catData = getString(R.string.KaputuPalapala);
                break;
            }

        }

        //set title
        getActivity().setTitle(catTitle);

        WebView mWebView = view.findViewById(R.id.webItemView);
        // With a null base URL the page loads as about:blank, so relative links or images in the
        // HTML have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, catData, "text/html", "utf-8", null);

        return view;
    }
}
