/*
 * Shows a retry screen. Tapping the button checks for a Wi-Fi or mobile connection; if one is up,
 * it opens IndexActivity and closes this screen, and otherwise nothing happens. Back must be
 * pressed twice within two seconds to leave.
 */
package com.norritro.litha;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class NetActivity extends AppCompatActivity {
    private Button btnTry;
    private long backPressTime;
    private Toast backToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net);


        btnTry = findViewById(R.id.btnTry);
        btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(isConnected(NetActivity.this))
                {
                    Intent intent = new Intent(NetActivity.this, IndexActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so back from IndexActivity does not return
                    // here.
                    finish();
                }
            }
        });
    }

    public boolean isConnected(Context context)
    {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and the Wi-Fi or mobile network is connected or
        // connecting; an active network of any other kind gives false.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
                connected = true;
            } else {
                android.net.NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
                    connected = true;
                } else {
                    connected = false;
                }
            }
        } else {
            connected = false;
        }
        return connected;
    }

    @Override
    public void onBackPressed() {

        // backPressTime starts at 0, so the first press always shows the toast, and a second press
        // within 2000 ms cancels it and exits. backToast is set here, because reaching this branch
        // needs an earlier press that went through the else branch.
        if(backPressTime + 2000 > System.currentTimeMillis()){
            backToast.cancel();
            super.onBackPressed();
        }else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Updated on every press, so the two-second window runs from the latest press.
        backPressTime = System.currentTimeMillis();
    }
}
