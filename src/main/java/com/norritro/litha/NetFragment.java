/*
 * Shows a retry screen whose button, once the device has a connection, replaces this screen in the
 * activity's fragment container and passes the same "catId" argument on to the new screen. The
 * value of "catId" decides which screen that is. onCreateView reads the argument and wires the
 * button, and isConnected is checked on each click. A click while offline does nothing, so the
 * user stays here until a retry finds a connection.
 */
package com.norritro.litha;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class NetFragment extends Fragment {

    private Button btnTry;
    private String catId;

    private long backPressTime;
    private Toast backToast;

    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ){
        View rootView = inflater.inflate(R.layout.net_fragment, container, false);

        setHasOptionsMenu(true); // tell the system this fragment has a menu

        // Arguments must be set and hold "catId"; it is read once here and reused on every click,
        // where it is compared with equals.
        catId = getArguments().getString("catId");

        btnTry = rootView.findViewById(R.id.btnTryNow);

        btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline clicks fall through with no message and no navigation.
                if(isConnected(v.getContext())){

                    Bundle args = new Bundle();
                    args.putString("catId", catId);

                    NetFragment fragment = new NetFragment();

                    // Routing uses an exact string match. "2" and "5" both open LagnaFragment
                    // under different tags, "0" opens SpecialYogaFragment and "1" opens
                    // RahuFragment. Any other value, such as "3", opens RittaFragment. Each
                    // transaction goes on the back stack, so Back returns here. The cast in each
                    // branch needs the view's context to be the AppCompatActivity that hosts this
                    // fragment.
                    if(catId.equals("2")){
                        LagnaFragment lagnaFragment = new LagnaFragment();
                        lagnaFragment.setArguments(args);
                        ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, lagnaFragment, "LAGNA")
                                .addToBackStack(null)
                                .commit();
                    }else if(catId.equals("5")){
                        LagnaFragment newYearFragment = new LagnaFragment();
                        newYearFragment.setArguments(args);
                        ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, newYearFragment, "NEWYEAR")
                                .addToBackStack(null)
                                .commit();
                    }
                    else if(catId.equals("0")){
                        SpecialYogaFragment yogaFragment = new SpecialYogaFragment();
                        yogaFragment.setArguments(args);
                        ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, yogaFragment, "GRAHA")
                                .addToBackStack(null)
                                .commit();
                    }
                    else if(catId.equals("1")){
                        RahuFragment rahuFragment = new RahuFragment();
                        rahuFragment.setArguments(args);
                        ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, rahuFragment, "RAHU")
                                .addToBackStack(null)
                                .commit();
                    }
                    else{
                        RittaFragment rittaFragment = new RittaFragment();
                        rittaFragment.setArguments(args);
                        ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, rittaFragment, "RITTA")
                                .addToBackStack(null)
                                .commit();
                    }

                }
            }
        });

        return rootView;
    }

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or the
     * mobile network is too. An active network of some other type, with both of those down, gives
     * false.
     */
    public boolean isConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either transport is enough: Wi-Fi up and mobile down still returns true, and so does
            // the reverse.
            if( (mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else
                return false;
        }
        else
            return false;
    }

}
