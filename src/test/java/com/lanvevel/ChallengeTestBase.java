package com.lanvevel;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.webservice.RetrofitClient;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/** Helpers for the screens that list challenges (home, history) and pull to refresh. */
public abstract class ChallengeTestBase extends AppTestBase {

    /** Logs in (see logIn) and closes the ad that pops up on home, as a person would. */
    protected MainActivity logInPastAd(String iboId, String password) {
        MainActivity home = logIn(iboId, password);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            idle();
        }
        return home;
    }

    /** The row of rvChallenge whose title is the given one, or null. */
    protected static View row(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.rvChallenge);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Taps the challenge's row as a person would. */
    protected static void tapRow(Activity a, String title) {
        View row = row(a, title);
        if (row == null) {
            throw new AssertionError("no row " + title);
        }
        row.performClick();
        idle();
    }

    /** Pulls the screen's list down, as a swipe would, and waits until it has loaded again. */
    protected static void pullToRefresh(Activity a) {
        SwipeRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        awaitLoaded(a);
    }

    /** Waits until the app has no call in flight (a fire-and-forget call has reached the backend). */
    protected static void awaitCallsDone() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofitInstance().callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** Waits until the screen's progress overlay is gone (its answer has arrived). */
    protected static void awaitLoaded(Activity a) {
        await(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }
}
