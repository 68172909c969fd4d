/*
 * Tests the home screen against backend states prepared through BackendUser fixtures before logIn.
 * status reads a row's tvProgress text, and badge reads the pair-request count from private fields
 * of the ivPair view by reflection. Shifting BackendServer's clock moves one challenge past its
 * end. The ad test waits for the dismissal calls to finish before each refresh, so the backend has
 * recorded the ad as read and the next refresh shows the next ad or none.
 */
package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.BackendUser;
import com.lanvevel.ChallengeTestBase;
import com.lanvevel.R;
import com.lanvevel.backend.BackendServer;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;

/** J4: the home list with name, photo and pair-request badge, the ad popup, pull to refresh. */
public class MainActivityTest extends ChallengeTestBase {

    private static String status(MainActivity home, String title) {
        // The row is found by its challenge title in rvChallenge.
        return ((TextView) row(home, R.id.rvChallenge, title).findViewById(R.id.tvProgress)).getText().toString();
    }

    /** The count the badge shows, 0 when it is hidden. */
    private static int badge(MainActivity home) throws ReflectiveOperationException {
        // getDeclaredField looks only at the view's own class, so the fields must be declared
        // there and not on a superclass. A visible badge holding 1 gives 1, while a hidden badge
        // gives 0 whatever value it still holds.
        View badge = home.findViewById(R.id.ivPair);
        Field value = badge.getClass().getDeclaredField("badgeValue");
        Field visible = badge.getClass().getDeclaredField("badgeVisible");
        value.setAccessible(true);
        visible.setAccessible(true);
        return visible.getBoolean(badge) ? value.getInt(badge) : 0;
    }

    @Test
    public void homeShowsTheUsersChallengesNameAndPhoto() throws ReflectiveOperationException {
        // Challenge "2" is paid without a partner, which makes Summer Shape-Up show "Choose a
        // partner".
        BackendUser.priyaFinishedBodyReset().pay("2");
        // six days on, 30-Day Body Reset has ended
        BackendServer.clock = Clock.offset(BackendServer.clock, Duration.ofDays(6));
        MainActivity home = logIn("IBO1003", "secret3");
        assertEquals("Priya Nair", text(home, R.id.tvName));
        // The photo loads after the screen opens, so it is awaited.
        await(() -> ((ImageView) home.findViewById(R.id.ivPhoto)).getDrawable() != null);
        assertEquals("Choose a partner", status(home, "Summer Shape-Up"));
        View completed = row(home, R.id.rvChallenge, "30-Day Body Reset");
        // A completed row has no tvProgress view at all, so findViewById returns null. It shows
        // the own view and hides the pair view.
        assertNull(completed.findViewById(R.id.tvProgress));
        assertEquals(View.VISIBLE, completed.findViewById(R.id.viewOwn).getVisibility());
        assertEquals(View.GONE, completed.findViewById(R.id.viewPair).getVisibility());
        assertEquals(0, badge(home));
    }

    @Test
    public void badgeCountsThePendingPairRequests() throws ReflectiveOperationException {
        BackendUser.priyaInvitesAina();
        // The fixture leaves one pending request for IBO1001, so the badge shows 1.
        assertEquals(1, badge(logIn("IBO1001", "secret1")));
    }

    @Test
    public void unreadAdPopsUpOnceAndDismissedIsNotShownAgain() {
        MainActivity home = logIn("IBO1002", "secret2");
        // The first unread ad is a text ad, with its title in the custom view.
        MaterialDialog text = awaitDialog();
        assertEquals("Summer Shape-Up is open", ((TextView) text.getCustomView().findViewById(R.id.tvTitle)).getText().toString());
        text.getCustomView().findViewById(R.id.close).performClick();
        // Waits until the close is reported, so the refresh does not bring the same ad back.
        awaitCallsDone();
        pullToRefresh(home);
        MaterialDialog image = awaitDialog();
        // The second ad is a new dialog, an image ad with its text layout hidden.
        assertNotSame(text, image);
        assertEquals(View.GONE, image.getCustomView().findViewById(R.id.layText).getVisibility());
        image.dismiss();
        awaitCallsDone();
        pullToRefresh(home);
        // With no unread ad left, the refresh shows no new dialog. The latest dialog is still the
        // dismissed image ad, and it is not showing.
        assertSame(image, ShadowDialog.getLatestDialog());
        assertFalse(image.isShowing());
    }

    @Test
    public void pullToRefreshShowsTheBackendsNewState() {
        BackendUser daniel = new BackendUser("IBO1002", "secret2");
        MainActivity home = logIn("IBO1002", "secret2");
        assertEquals("Open for enrolment", status(home, "Summer Shape-Up"));
        daniel.pay("2");
        pullToRefresh(home);
        // The refresh alone brings the state that the payment changed on the backend.
        assertEquals("Choose a partner", status(home, "Summer Shape-Up"));
    }

    @Test
    public void expiredSessionIsClearedAndRestartsAtIntro() {
        MainActivity home = logIn("IBO1003", "secret3");
        // Resetting the backend drops its sessions, so the refresh's call is refused as an expired
        // token.
        backend.reset();
        pullToRefresh(home);
        MaterialDialog expired = awaitDialog();
        assertEquals(home.getString(R.string.token_expired), expired.getContentView().getText().toString());
        expired.dismiss();
        idle();
        // Once the expiry dialog is dismissed, the loggedIn flag is cleared and the intro screen
        // is started.
        assertFalse(EasyPreference.with(home, "BeFitApp").getBoolean("loggedIn", false));
        assertEquals(IntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
