/*
 * Tests the calorie analysis screen. A typed meal is analysed, then the suggestion rows, the total
 * and the copying to the clipboard are checked. A no-match query and an empty query are covered as
 * well. The first test reaches the screen the way a user would: from the details calendar to
 * yesterday's daily update, then its analyse button. The other tests log in and launch the screen
 * directly.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.BackendUser;
import com.lanvevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** J15: calorie analysis of a free-text meal, opened from the daily update. */
public class AnalyzeCalorieTest extends ProgressTestBase {

    /**
     * Types the query, presses analyse and waits until loading ends, so it can run several times
     * on one screen.
     */
    private static void analyze(Activity screen, String query) {
        ((EditText) screen.findViewById(R.id.etQuery)).setText(query);
        click(screen, R.id.btnAnalyze);
        awaitLoaded(screen);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void mealQueryListsSuggestionsWithCaloriesAndTheTotal() {
        // The seed user logs in on its own, so seeding happens before the app's logIn as the same
        // member.
        BackendUser.priyaInBodyReset();
        ChallengeDetailsActivity details = openDetails(logIn("IBO1003", "secret3"), "30-Day Body Reset");
        // Yesterday is one of the days priyaInBodyReset gave progress to.
        tapDay(details, LocalDate.now().minusDays(1));
        Activity update = follow(details);
        awaitLoaded(update);
        click(update, R.id.btnAnalyze);
        Activity screen = follow(update);

        analyze(screen, "2 boiled eggs, 1 apple");
        RecyclerView list = screen.findViewById(R.id.rvCalorie);
        // Three rows are expected from the backend's reply to this two-item query.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Boiled egg", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("156 kcal", ((TextView) first.findViewById(R.id.tvCalorie)).getText().toString());
        assertEquals(screen.getString(R.string.copy) + " : 156", ((TextView) first.findViewById(R.id.tvCopy)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layTotal).getVisibility());
        assertEquals(screen.getString(R.string.calorie_total, "251"), text(screen, R.id.tvTotal));

        // Tapping a row copies its calorie number alone, without the "kcal" unit, and confirms it
        // with a toast.
        first.performClick();
        assertEquals("156", clipboard());
        assertEquals(screen.getString(R.string.calorie_copied, "156"), ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btnCopyTotal);
        assertEquals("251", clipboard());
    }

    @Test
    public void queryWithoutMatchShowsNoSuggestionsAndNoTotal() {
        logIn("IBO1003", "secret3");
        Activity screen = launch(AnalyzeCalorieActivity.class);
        // The first query fills the list. The second then shows that a reply with no match hides
        // the earlier rows and the total instead of keeping them.
        analyze(screen, "2 boiled eggs");
        analyze(screen, "moon rocks");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rvCalorie).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layTotal).getVisibility());
    }

    @Test
    public void emptyQueryAsksForTheMeal() {
        logIn("IBO1003", "secret3");
        Activity screen = launch(AnalyzeCalorieActivity.class);
        // The click comes with no text typed. Besides the prompt toast, the progress bar must
        // still be gone.
        click(screen, R.id.btnAnalyze);
        assertEquals(screen.getString(R.string.calorie_insert_query), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }
}
