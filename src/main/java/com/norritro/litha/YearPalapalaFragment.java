/*
 * Shows one zodiac sign's reading as HTML in a WebView below an ad view. onCreateView starts an ad
 * load and then reads "typeId" and "catId" from the fragment arguments. typeId chooses between the
 * new-year set of string resources and the yearly set. catId, from "0" to "11", chooses the sign
 * within that set, in order from Aries to Pisces. The chosen title goes to the activity's title
 * bar, and the chosen resource string is rendered in the WebView.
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

public class YearPalapalaFragment extends Fragment {

    /**
     * All four are set in onCreateView: catId and typeId come from the arguments, and catTitle and
     * catData come from the switch that those two drive.
     */
    String catTitle, catId, catData, typeId;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.year_palapala_fragment,container, false);
        setHasOptionsMenu(true);

        // admob related code
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The init callback is empty, and the request is loaded at once rather than after
        // initialization completes. adViewYearPalapala has to be present in year_palapala_fragment
        // for loadAd to have a view to call.
        mAdView = rootView.findViewById(R.id.adViewYearPalapala);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        Bundle bundle = getArguments();
        // Both "catId" and "typeId" are required: a missing typeId makes the equals below throw,
        // and a null catId makes the string switch throw.
        catId = bundle.getString("catId");
        typeId = bundle.getString("typeId");
        // "N" selects the new-year reading, anything else the yearly one
        if (typeId.equals("N")) {
            // Both switches map catId in the same order. For example, "4" gives the Lio / Sinha
            // title with R.string.SinhaNewYear when typeId is "N", and the yearly title with
            // R.string.Sinha otherwise.
            switch (catId) {
                case "0":
                    catTitle = "Aries / Mesha";
                    catData = getString(R.string.MeshaNewYear);
                    break;
                case "1":
                    catTitle = "Taurus / Wushabha";
                    catData = getString(R.string.WushabaNewYear);
                    break;
                case "2":
                    catTitle = "Gemini / Mithuna";
                    catData = getString(R.string.MithunaNewYear);
                    break;
                case "3":
                    catTitle = "Cancer / Kataka";
                    catData = getString(R.string.KatakaNewYear);
                    break;
                case "4":
                    catTitle = "Lio / Sinha";
                    catData = getString(R.string.SinhaNewYear);
                    break;
                case "5":
                    catTitle = "Virgo / Kanya";
                    catData = getString(R.string.KanyaNewYear);
                    break;
                case "6":
                    catTitle = "Libra / Thula";
                    catData = getString(R.string.ThulaNewYear);
                    break;
                case "7":
                    catTitle = "Scorpio / Wushchika";
                    catData = getString(R.string.WushchikaNewYear);
                    break;
                case "8":
                    catTitle = "Sagittarius / Dhanu";
                    catData = getString(R.string.DhanuNewYear);
                    break;
                case "9":
                    catTitle = "Capricorn / Makara";
                    catData = getString(R.string.MakaraNewYear);
                    break;
                case "10":
                    catTitle = "Aquarius / Kumbha";
                    catData = getString(R.string.KumbhaNewYear);
                    break;
                case "11":
                    catTitle = "Pisces / Meena";
                    catData = getString(R.string.MeenaNewYear);
                    break;
            }
        } else {
            // The yearly titles carry a year suffix and the new-year ones do not. An id outside
            // "0" to "11" matches no case in either switch, so catTitle and catData keep their
            // earlier values, which are null on a fresh fragment.
            switch (catId) {
                case "0":
                    catTitle = "Aries / Mesha 2024";
                    catData = getString(R.string.Mesha);
                    break;
                case "1":
                    catTitle = "Taurus / Wushabha 2024";
                    catData = getString(R.string.Wushaba);
                    break;
                case "2":
                    catTitle = "Gemini / Mithuna 2024";
                    catData = getString(R.string.Mithuna);
                    break;
                case "3":
                    catTitle = "Cancer / Kataka 2024";
                    catData = getString(R.string.Kataka);
                    break;
                case "4":
                    catTitle = "Lio / Sinha 2024";
                    catData = getString(R.string.Sinha);
                    break;
                case "5":
                    catTitle = "Virgo / Kanya 2024";
                    catData = getString(R.string.Kanya);
                    break;
                case "6":
                    catTitle = "Libra / Thula 2024";
                    catData = getString(R.string.Thula);
                    break;
                case "7":
                    catTitle = "Scorpio / Wushchika 2024";
                    catData = getString(R.string.Wushchika);
                    break;
                case "8":
                    catTitle = "Sagittarius / Dhanu 2024";
                    catData = getString(R.string.Dhanu);
                    break;
                case "9":
                    catTitle = "Capricorn / Makara 2024";
                    catData = getString(R.string.Makara);
                    break;
                case "10":
                    catTitle = "Aquarius / Kumbha 2024";
                    catData = getString(R.string.Kumbha);
                    break;
                case "11":
                    catTitle = "Pisces / Meena 2024";
                    catData = getString(R.string.Meena);
                    break;
            }
        }
        // The title is set after the switch so that it shows the chosen sign.
        getActivity().setTitle(catTitle);
        WebView webViewCategory = rootView.findViewById(R.id.webViewYearPalapala);
        // The resource text is passed as HTML with no percent or Base64 encoding. Because the base
        // URL is null, the page loads as about:blank, so relative references inside the HTML do
        // not resolve to any site.
        webViewCategory.loadDataWithBaseURL(null, catData, "text/html", "utf-8", null);
        return rootView;
    }
}
