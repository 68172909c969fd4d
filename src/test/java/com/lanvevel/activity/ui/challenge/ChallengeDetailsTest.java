/*
 * Tests the challenge details screen against states seeded through BackendUser: Priya solo with
 * progress, the same challenge finished, and a freshly paired challenge. The tests check the
 * header texts, the partner rows, the calendar day colours and what tapping a day does. A tap
 * either opens the daily update with its date and challenge id, or, once the challenge is
 * completed, only shows that day's message. Expected values come from the seeded data or from the
 * backend's own challenge_detail reply.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.BackendUser;
import com.lanvevel.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** J13: challenge details with its header, partners and calendar. */
public class ChallengeDetailsTest extends ProgressTestBase {

    @Test
    public void homeRowOpensDetailsWhoseCalendarDayOpensTheDailyUpdate() {
        BackendUser.priyaInBodyReset();
        ChallengeDetailsActivity details = openDetails(logIn("IBO1003", "secret3"), "30-Day Body Reset");
        assertEquals("30-Day Body Reset", text(details, R.id.tvTitle));
        assertEquals("Priya Nair", text(details, R.id.tvName));
        // The expected start date is 24 days before today, written as day, English short month and
        // year.
        assertEquals(details.getString(R.string.start) + ": "
                + LocalDate.now().minusDays(24).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                text(details, R.id.tvStart));
        RecyclerView partners = details.findViewById(R.id.rvPairing);
        assertEquals(1, partners.getAdapter().getItemCount());
        // The weight expected is 66.4, the one seeded for yesterday and the later of the two
        // entries, not the 68.2 of 23 days ago.
        assertEquals(details.getString(R.string.weight) + ": 66.4", ((TextView) partners
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvWeight)).getText().toString());

        LocalDate yesterday = LocalDate.now().minusDays(1);
        tapDay(details, yesterday);
        Intent update = shadowOf(details).getNextStartedActivity();
        assertEquals(ChallengeUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The daily update receives the tapped day in the YMD pattern, plus the challenge id as a
        // string.
        assertEquals(yesterday.format(YMD), update.getStringExtra("date"));
        assertEquals("1", update.getStringExtra("challengeId"));
    }

    @Test
    public void everyDateOfTheBackendsListIsColouredOnItsOwnDay() {
        // The colours are taken from the backend's challenge_detail reply for the same seeded
        // user, fetched before the app logs in.
        JsonArray dates = BackendUser.priyaInBodyReset().call("challenge_detail", "challenge_id", "1")
                .getAsJsonArray("datelist_data");
        logIn("IBO1003", "secret3");
        // The screen is launched directly with the challengeId extra, not through the home row.
        ChallengeDetailsActivity details = launch(ChallengeDetailsActivity.class,
                new Intent(context(), ChallengeDetailsActivity.class).putExtra("challengeId", "1"));
        awaitLoaded(details);
        String today = LocalDate.now().format(YMD);
        for (JsonElement el : dates) {
            JsonObject date = el.getAsJsonObject();
            // Today's cell is left out of the colour check.
            if (date.get("date").getAsString().equals(today)) {
                continue;
            }
            Drawable background = dayCell(details, LocalDate.parse(date.get("date").getAsString(), YMD)).getBackground();
            assertTrue(date.get("date").getAsString(), background instanceof GradientDrawable);
            // The cell's GradientDrawable fill must equal the parsed calendar_datecolour. Each
            // assertion message names the date, so a failure points at its day.
            assertEquals(date.get("date").getAsString(), Color.parseColor(date.get("calendar_datecolour").getAsString()),
                    ((GradientDrawable) background).getColor().getDefaultColor());
        }
    }

    @Test
    public void completedChallengeShowsItsSubtitleAndItsDaysOnlyTheirMessage() {
        // The first entry of the finished challenge's date list supplies both the day to tap and
        // the message expected for it.
        JsonObject first = BackendUser.priyaFinishedBodyReset().call("challenge_detail", "challenge_id", "1")
                .getAsJsonArray("datelist_data").get(0).getAsJsonObject();
        ChallengeDetailsActivity details = openDetails(logIn("IBO1003", "secret3"), "30-Day Body Reset");
        assertEquals(View.VISIBLE, details.findViewById(R.id.headerComplete).getVisibility());
        assertEquals("Thirty days of steady habits, alone or with a partner.", text(details, R.id.tvSubtitle));
        tapDay(details, LocalDate.parse(first.get("date").getAsString(), YMD));
        // On a completed challenge, a day tap shows only the backend's clickable_message in a
        // dialog. The next line checks that no activity was started.
        assertEquals(first.get("clickable_message").getAsString(), awaitDialog().getContentView().getText().toString());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void newlyPairedChallengeOpensWithTheWelcomeAndBothPartners() {
        // Both partners start at 70, and Aina is the one logged in, so Daniel is her partner.
        BackendUser.enrolPair("2", "70", "70");
        ChallengeDetailsActivity details = openDetails(logIn("IBO1001", "secret1"), "Summer Shape-Up");
        // The welcome opens by itself on this first visit. Tapping tvChallengeBegun closes it, and
        // idling lets the dismissal run before isShowing is checked.
        MaterialDialog welcome = awaitDialog();
        View panel = welcome.getCustomView();
        assertEquals("Welcome to Summer Shape-Up", ((TextView) panel.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Daniel Tan", ((TextView) panel.findViewById(R.id.tvPairName)).getText().toString());
        assertEquals("IBO1002", ((TextView) panel.findViewById(R.id.tvPairId)).getText().toString());
        panel.findViewById(R.id.tvChallengeBegun).performClick();
        idle();
        assertFalse(welcome.isShowing());

        RecyclerView partners = details.findViewById(R.id.rvPairing);
        // There are two rows: the own row at position 0 and the partner at position 1.
        assertEquals(2, partners.getAdapter().getItemCount());
        View partner = partners.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Daniel Tan", ((TextView) partner.findViewById(R.id.tvName)).getText().toString());
        assertEquals("ID: IBO1002", ((TextView) partner.findViewById(R.id.tvID)).getText().toString());
        // paired and the final submission not yet open: the own row offers nothing to do
        assertEquals(View.GONE, partners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpdate).getVisibility());
    }
}
