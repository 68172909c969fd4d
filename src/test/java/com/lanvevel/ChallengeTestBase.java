package com.lanvevel;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvevel.webservice.RetrofitClient;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/** Helpers for the screens that list challenges (home, history) and pull to refresh. */
public abstract class ChallengeTestBase extends AppTestBase {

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
}
