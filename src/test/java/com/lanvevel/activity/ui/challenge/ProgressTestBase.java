package com.lanvevel.activity.ui.challenge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.AppTestBase;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Helpers of the progress-job tests (challenge details, daily update, calorie analysis, give up):
 * seed users brought to an enrolled state through the backend stand-in's own endpoints, a
 * challenge opened from the home list, calendar days found and tapped.
 */
abstract class ProgressTestBase extends AppTestBase {
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Enrols a seed user alone in a challenge, up to the welcome (step7a). */
    static BackendUser enrolSolo(String iboId, String password, String challengeId) {
        BackendUser user = new BackendUser(iboId, password);
        user.pay(challengeId);
        user.call("start_challenge_solo", "challenge_id", challengeId);
        user.enrol(challengeId);
        return user;
    }

    /** Enrols Aina (IBO1001) and Daniel (IBO1002) as partners in a challenge, up to the welcome. */
    static BackendUser[] enrolPair(String challengeId) {
        return enrolPair(challengeId, "70", "70");
    }

    /** The same, with the partners' starting weights. */
    static BackendUser[] enrolPair(String challengeId, String ainaWeight, String danielWeight) {
        BackendUser aina = new BackendUser("IBO1001", "secret1");
        BackendUser daniel = new BackendUser("IBO1002", "secret2");
        aina.pay(challengeId);
        daniel.pay(challengeId);
        aina.call("challenge_pair_createrequest", "challenge_id", challengeId, "user_iboid", "IBO1002");
        daniel.call("challenge_respond_partnerrequest", "challenge_id", challengeId, "partner_id", "IBO1001",
                "request_respond", "accept");
        aina.enrol(challengeId, ainaWeight);
        daniel.enrol(challengeId, danielWeight);
        return new BackendUser[]{aina, daniel};
    }

    /** Taps a challenge row of the home list and returns the screen it opens. */
    Activity openChallenge(MainActivity home, String title) {
        RecyclerView list = home.findViewById(R.id.rvChallenge);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (title.equals(((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString())) {
                row.itemView.findViewById(R.id.laySeason).performClick();
                idle();
                return follow(home);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The details screen, once its answer has arrived and its calendar is filled. */
    static ChallengeDetailsActivity loaded(Activity screen) {
        ChallengeDetailsActivity details = (ChallengeDetailsActivity) screen;
        await(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return details;
    }

    /** The calendar's cell of a date, shown on its month's page. */
    static View dayCell(Activity details, LocalDate date) {
        MaterialCalendarView calendar = details.findViewById(R.id.calendarView);
        CalendarDay day = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        calendar.setCurrentDate(day, false);
        idle();
        View cell = find(calendar, day);
        if (cell == null) {
            throw new AssertionError("no cell for " + date);
        }
        return cell;
    }

    private static View find(View view, CalendarDay day) {
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            try {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return day.equals(getDate.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a date on the details calendar. */
    static void tapDay(Activity details, LocalDate date) {
        dayCell(details, date).performClick();
        idle();
    }
}
