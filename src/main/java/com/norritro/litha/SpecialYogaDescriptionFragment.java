/*
 * Shows one entry's detail page. It reads the name, HTML description and picture address from its
 * arguments and appends an image tag for the picture to the description. It then sets the name as
 * the activity title, renders the result in a WebView and loads a banner ad into the layout.
 */
package com.norritro.litha;

import android.os.Bundle;
import android.text.TextUtils;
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

public class SpecialYogaDescriptionFragment   extends Fragment {


    String sName;
    String sDescription;
    String picUrl;

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.item_fragment, container, false);

        setHasOptionsMenu(true);


        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = rootView.findViewById(R.id.adViewItem);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The arguments come from SpecialYogaAdapter; sDescription must be present, because concat
        // below is called on it.
        sName = getArguments().getString("sName");
        picUrl = getArguments().getString("picUrl");

        // The picture is appended below the HTML description
        sDescription = getArguments().getString("sDescription");
        // htmlEncode escapes characters such as ' and & so the address cannot close the
        // single-quoted src attribute early.
        sDescription = sDescription.concat("<center><img src='"+TextUtils.htmlEncode(picUrl)+"' align='middle' width='100%'></center>");

        getActivity().setTitle(sName);

        WebView webView = rootView.findViewById(R.id.webItemView);
        // Clearing the cache makes the WebView fetch the picture again instead of reusing a stored
        // copy.
        webView.clearCache(true);
        // With a null base URL, relative addresses do not resolve to any server, so picUrl has to
        // be absolute for the image to show.
        webView.loadDataWithBaseURL(null,sDescription, "text/html", "utf-8", null);


        return rootView;
    }
}
