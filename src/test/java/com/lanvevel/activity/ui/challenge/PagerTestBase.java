package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helpers of the tests of the challenge screens whose steps are pager pages (enrolment, final
 * submission): a page, the page shown, a page's delayed load, and a photo slot's gallery pick.
 */
public abstract class PagerTestBase extends AppTestBase {

    /** The pager page of the given type. */
    protected static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The position of the page the screen's pager shows. */
    protected static int pageShown(Activity a) {
        return ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem();
    }

    /** Lets a page's one-second delayed load run, and the answer it waits for. */
    protected static void settle(Fragment page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> view(page, R.id.progressBar).getVisibility() == View.GONE);
    }

    /**
     * Opens the screen again as its caller did and leaves it from its first page at once, so its
     * pages' one-second delayed loads come due after it is gone.
     */
    protected void openAndLeaveAtOnce(Activity screen) {
        Activity again = launch(screen.getClass(), screen.getIntent());
        again.onBackPressed();
        assertTrue(again.isFinishing());
        destroy(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Taps a page's photo slot, chooses the gallery in the dialog it brings up and hands the file
     * back as the gallery picker would.
     */
    protected static void pickFromGallery(Fragment page, int slot, File file) {
        Activity host = page.requireActivity();
        clickForDialog(page, slot).getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), gallery.getComponent().getClassName());
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(file.getPath()))));
    }
}
