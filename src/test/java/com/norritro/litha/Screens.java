/*
 * Test helpers that drive IndexActivity the way a user does and read back what is on screen, all
 * on Robolectric's paused main looper. Every action (launch, tap, search) ends with idle, so
 * posted work such as fragment transactions has run before anything is read. Reads of downloaded
 * content go through await, which keeps idling until a condition holds or five seconds pass.
 */
package com.norritro.litha;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Drives the app as a user does: launch, tap a row or button, and read what the screen shows. */
final class Screens {
    static IndexActivity launch() {
        // setup runs the activity through create, start and resume, so its views and first
        // fragment exist.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, as the downloads come back on worker threads. */
    static void await(BooleanSupplier done) {
        // The deadline is wall-clock time, since downloads run on real threads while the looper
        // clock stands still.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        // Idles before the first check, so a result already posted is seen without any wait.
        idle();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the screen did not get its content");
            }
            // Sleeps 10 ms so worker threads can post their results before the next idle.
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
            idle();
        }
    }

    static void setOnline(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; online is a connected, available mobile network.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static Fragment current(IndexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static RecyclerView list(IndexActivity activity, int id) {
        return activity.findViewById(id);
    }

    static RecyclerView loaded(IndexActivity activity, int id) {
        // Fails after five seconds if the list stays empty, so lists expected to stay empty are
        // read with list instead.
        await(() -> list(activity, id).getAdapter().getItemCount() > 0);
        return list(activity, id);
    }

    static View row(RecyclerView list, int position) {
        // Scrolls and idles so the row is laid out; findViewHolderForAdapterPosition returns null
        // for a row with no holder.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int textId) {
        return ((TextView) row(list, position).findViewById(textId)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        // Idles so the click's fragment transaction or other posted work has run before the caller
        // reads the screen.
        idle();
    }

    static void tapRow(IndexActivity activity, int listId, int position) {
        tap(row(list(activity, listId), position));
    }

    static String page(IndexActivity activity, int webViewId) {
        WebView webView = activity.findViewById(webViewId);
        // Waits for a loadDataWithBaseURL call and returns the data of the last one; a page loaded
        // any other way makes this time out.
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    static String title(IndexActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    static void search(IndexActivity activity, String query) {
        // Uses the first SearchView in the window; passing submit as false fires only the
        // text-change listener.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        idle();
    }

    /**
     * Searches depth-first from view and returns the first match in child order, or null if there
     * is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Screens() {
    }
}
