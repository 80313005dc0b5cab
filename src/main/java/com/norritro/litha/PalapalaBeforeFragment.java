/*
 * Shows a summary page for one entry passed in as arguments, with a banner ad, and on a button
 * press opens PalapalaFragment with the full text. onCreateView requests an interstitial and a
 * banner, copies the argument strings into fields, picks a bundled image for the id and renders an
 * HTML page in a WebView. The click handler forwards the same strings, plus the chosen image path,
 * to PalapalaFragment. It does so after the interstitial closes, or at once when no ad is loaded.
 * mInterstitialAd is shared by the load callback, the click handler and the show callbacks.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class PalapalaBeforeFragment extends Fragment {

    /**
     * Strings are copied from the arguments in onCreateView and read later by the click handler,
     * which forwards them. lagnaImg, ScreenTitle and palapalaBeforeDesc are built here and are not
     * passed in.
     */
    String lagnaId, lagnaImg, lagnaNameSi, lagnaNameEn, dateRange, dateRangeEn, palapalaDesc, palapalaDescEn, palapalaSummery, palapalaSummeryEn, ScreenTitle, palapalaBeforeDesc;

    private Button btnReadMore;

    private AdView mAdView;

    /**
     * Set by the load callback when an ad is ready. It is null before that, after a failed load,
     * and after an ad is shown or fails to show. The click handler checks it to choose between
     * showing the ad and navigating at once.
     */
    private InterstitialAd mInterstitialAd;

    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ){
        View rootView = inflater.inflate(R.layout.palapala_before_fragment, container, false);

        setHasOptionsMenu(true); // tell the system this fragment has a menu

        // Initialization completion is ignored; the ad requests below are issued without waiting
        // for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so a click that comes before onAdLoaded finds mInterstitialAd
        // null and navigates without an ad.
        InterstitialAd.load(getActivity(),getResources().getString(R.string.interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        mAdView = rootView.findViewById(R.id.adViewBeforePalapala);
        // The same request object serves both the interstitial load and this banner.
        mAdView.loadAd(adRequest);

        lagnaNameSi = getArguments().getString("lagnaNameSi");
        lagnaNameEn = getArguments().getString("lagnaNameEn");

        // The id is read from the "lagnaImage" argument and forwarded under the "lagnaId" key,
        // which is the key PalapalaFragment reads it from.
        lagnaId = getArguments().getString("lagnaImage");
        lagnaNameEn = getArguments().getString("lagnaNameEn");
        dateRange = getArguments().getString("dateRange");
        dateRangeEn = getArguments().getString("dateRangeEn");
        palapalaDesc = getArguments().getString("palapalaDesc");
        palapalaDescEn = getArguments().getString("palapalaDescEn");
        palapalaSummery = getArguments().getString("palapalaSummery");
        palapalaSummeryEn = getArguments().getString("palapalaSummeryEn");

        // For example, names "A" for En and "B" for Si give "A / B", shown both in the action bar
        // and as the page heading.
        ScreenTitle = lagnaNameEn + " / " + lagnaNameSi;
        getActivity().setTitle(ScreenTitle);

        // Ids "0" to "10" select the bundled drawables one.png to eleven.png in order. Any other
        // value, "11" included, falls to twelve.png. For example, "3" gives four.png. The
        // comparisons need lagnaId to be non-null.
        if(lagnaId.equals("0")){
            lagnaImg = "file:///android_res/drawable/one.png";
        }
        else if(lagnaId.equals("1")){
            lagnaImg = "file:///android_res/drawable/two.png";
        }
        else if(lagnaId.equals("2")){
            lagnaImg = "file:///android_res/drawable/three.png";
        }
        else if(lagnaId.equals("3")){
            lagnaImg = "file:///android_res/drawable/four.png";
        }
        else if(lagnaId.equals("4")){
            lagnaImg = "file:///android_res/drawable/five.png";
        }
        else if(lagnaId.equals("5")){
            lagnaImg = "file:///android_res/drawable/six.png";
        }
        else if(lagnaId.equals("6")){
            lagnaImg = "file:///android_res/drawable/seven.png";
        }
        else if(lagnaId.equals("7")){
            lagnaImg = "file:///android_res/drawable/eight.png";
        }
        else if(lagnaId.equals("8")){
            lagnaImg = "file:///android_res/drawable/nine.png";
        }
        else if(lagnaId.equals("9")){
            lagnaImg = "file:///android_res/drawable/ten.png";
        }
        else if(lagnaId.equals("10")){
            lagnaImg = "file:///android_res/drawable/eleven.png";
        }
        else{
            lagnaImg = "file:///android_res/drawable/twelve.png";
        }

        // Page order is the first fixed string resource, the heading, the image centred at a
        // quarter width, the date range, the summary, then the second resource. Only the En
        // variants of the date range and the summary appear here. The values are inserted as
        // given, so any markup inside them is rendered.
        palapalaBeforeDesc = getString(R.string.BeforeWeeklyPalapalaFirst) + "<h3 align='center'>" + ScreenTitle + "</h3>" +
                "<center><img src='" + lagnaImg + "' align='middle' width='25%'></center>" +
                "<h4 align='center'>" + dateRangeEn + "</h4> " +
                "<h4 align='center'>" + palapalaSummeryEn + "</h4>"+
                getString(R.string.BeforeWeeklyPalapalaSecond) ;
        WebView webViewPalapala = rootView.findViewById(R.id.webViewBeforePalapala);
        webViewPalapala.loadDataWithBaseURL(null, palapalaBeforeDesc, "text/html", "utf-8", null);

        btnReadMore = rootView.findViewById(R.id.btnReadMore);

        btnReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the ad hands navigation to the callbacks set below. Without a loaded ad,
                // the else branch navigates straight away with the same arguments.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(getActivity());
                    // Navigation runs in onAdDismissedFullScreenContent, or at once if the ad fails
                    // to show.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            super.onAdDismissedFullScreenContent();

                            // These ten keys are the ones PalapalaFragment reads. The else branch
                            // builds an identical bundle, so any change to the keys has to be made
                            // in both places.
                            Bundle args = new Bundle();
                            args.putString("lagnaId", lagnaId);
                            args.putString("lagnaImg", lagnaImg);
                            args.putString("lagnaNameSi", lagnaNameSi);
                            args.putString("lagnaNameEn", lagnaNameEn);
                            args.putString("dateRange", dateRange);
                            args.putString("dateRangeEn", dateRangeEn);
                            args.putString("palapalaDesc", palapalaDesc);
                            args.putString("palapalaDescEn", palapalaDescEn);
                            args.putString("palapalaSummery", palapalaSummery);
                            args.putString("palapalaSummeryEn", palapalaSummeryEn);

                            PalapalaFragment palapalaFragment = new PalapalaFragment();
                            palapalaFragment.setArguments(args);
                            // Pops the top back-stack entry before the new transaction adds its
                            // own, so taking this path leaves the stack the same depth instead of
                            // one entry deeper.
                            getFragmentManager().popBackStack();
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragment_container, palapalaFragment)
                                    .addToBackStack(null)
                                    .commit();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show: drop the ad and go on
                            // as if it had been dismissed.
                            mInterstitialAd = null;
                            // Reusing the dismiss handler means a failed show still opens
                            // PalapalaFragment with the same arguments.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;
                        }
                    });
                } else {
                    Bundle args = new Bundle();
                    args.putString("lagnaId", lagnaId);
                    args.putString("lagnaImg", lagnaImg);
                    args.putString("lagnaNameSi", lagnaNameSi);
                    args.putString("lagnaNameEn", lagnaNameEn);
                    args.putString("dateRange", dateRange);
                    args.putString("dateRangeEn", dateRangeEn);
                    args.putString("palapalaDesc", palapalaDesc);
                    args.putString("palapalaDescEn", palapalaDescEn);
                    args.putString("palapalaSummery", palapalaSummery);
                    args.putString("palapalaSummeryEn", palapalaSummeryEn);

                    PalapalaFragment palapalaFragment = new PalapalaFragment();
                    palapalaFragment.setArguments(args);
                    // Same pop-then-replace order as the path taken after the ad is dismissed.
                    getFragmentManager().popBackStack();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, palapalaFragment)
                            .addToBackStack(null)
                            .commit();
                }

            }
        });

        return rootView;
    }
}
