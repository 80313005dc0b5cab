/*
 * Main screen: a navigation drawer around fragment_container, which starts with LithaFragment and
 * is then replaced by the screens that the category adapter opens. If there is no connection when
 * the activity is created, it hands over to NetActivity and finishes without building any UI.
 * Drawer items open store or social pages, each trying an app URI first and falling back to a web
 * URL. Back first closes the drawer, then unwinds fragments, and at the root needs two presses
 * within two seconds to exit.
 */
package com.norritro.litha;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

public class IndexActivity extends AppCompatActivity {
    // DECLARATION
    ActionBarDrawerToggle toggle;
    DrawerLayout drawerLayout;
    SearchView searchView;
    private InterstitialAd mInterstitialAd;
    /**
     * Time of the last root-level Back press, in epoch milliseconds; it is 0 until the first such
     * press.
     */
    private long backPressTime;
    /**
     * The toast from the last root-level Back press, cancelled when the second press exits.
     */
    private Toast backToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline at launch: NetActivity is shown instead, and moves on here once connected.
        if (!isConnected(this)) {
            startActivity(new Intent(this, NetActivity.class));
            finish();
            // Returning here stops onCreate before setContentView, so drawerLayout and toggle stay
            // null for this finishing instance.
            return;
        }
        setContentView(R.layout.activity_index);


        // drawerLayout must be set here, because onBackPressed reads it on every press.
        drawerLayout = findViewById(R.id.drawyerId);
        NavigationView navigationView = findViewById(R.id.navigationId);

        // FOR NAV MENU ITEM CLICK
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each store branch tries the market: URI first; if no activity handles it,
                // startActivity throws ActivityNotFoundException and the https page is opened
                // instead.
                if (item.getItemId() == R.id.rateUs) {
                    Intent i;
                    try {
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norritro.litha"));
                        startActivity(i);
                    } catch (android.content.ActivityNotFoundException   ane){
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norritro.litha"));
                        startActivity(i);
                    }
                }
                else if (item.getItemId() == R.id.moreApps){
                    Intent i;
                    try{
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Developer"));
                        startActivity(i);
                    } catch (android.content.ActivityNotFoundException   ane){
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                        startActivity(i);
                    }
                }
                else if (item.getItemId() == R.id.likeUs){
                    Intent i;
                    try{
                        // This branch catches any Exception, not just ActivityNotFoundException,
                        // before falling back to the web page.
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                        startActivity(i);
                    } catch (Exception e){
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Example-Developer-000000000000000"));
                        startActivity(i);
                    }
                }
                // Returning false leaves the tapped item unselected in the drawer.
                return false;
            }
        });

        // DRAWER MENU
        toggle = new ActionBarDrawerToggle(IndexActivity.this, drawerLayout, R.string.nav_open, R.string.nav_close);
        // Registered as a listener, the toggle keeps its icon in step with drawer slides;
        // syncState then matches the icon to the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Shows the home button that toggle.onOptionsItemSelected turns into opening or closing
        // the drawer; getSupportActionBar must be non-null, so the theme needs an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // DEFAULT - LITHA
        if (savedInstanceState == null){
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    new LithaFragment()).commit();
            navigationView.setCheckedItem(R.id.navigationId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle consumes taps on the home icon to open or close the drawer; any other item
        // goes to the default handling.
        if (toggle.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //To Connection
    //-----------------------
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Same rule as the adapter's isConnected: an active connection counts only if Wi-Fi or
            // mobile is itself connected or connecting.
            return (mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting());
        } else {
            return false;
        }
    }
    //-----------------------

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press, and nothing else happens on that press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            //OnBackPress start ===============
            if(getSupportFragmentManager().findFragmentByTag("RAHU") != null ||
                    getSupportFragmentManager().findFragmentByTag("LAGNA") != null||
                    getSupportFragmentManager().findFragmentByTag("RITTA") != null ||
                    getSupportFragmentManager().findFragmentByTag("NEWYEAR") != null||
                    getSupportFragmentManager().findFragmentByTag("GRAHA") != null
            ) {
                // When one of these tagged fragments is present, Back pops to and including the
                // entry named "NET", which the adapter gives each NetFragment transaction, instead
                // of going back a single step.
                getSupportFragmentManager().popBackStack("NET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                // Otherwise Back goes one fragment step back, for example from ItemFragment to the
                // category list.
                getSupportFragmentManager().popBackStack();

            } else {


                // Exit needs two root-level presses within 2000 ms: after a first press at 10000,
                // a press at 11500 exits (12000 > 11500), while one at 12500 only shows the toast
                // again. backPressTime starts at 0 and the clock is far past 2000 ms, so the first
                // press takes the toast branch and backToast is set before cancel is reached.
                if(backPressTime +2 * 1000 > System.currentTimeMillis()){
                    backToast.cancel();
                    super.onBackPressed();
                } else {
                    backToast = Toast.makeText(getBaseContext(),"Press back again to exit", Toast.LENGTH_SHORT);
                    backToast.show();
                }
                // Updated on every root-level press, whether or not it exits, so each toast
                // restarts the two-second window.
                backPressTime = System.currentTimeMillis();

            }
            //OnBackPress off ================
        }


    }
}
