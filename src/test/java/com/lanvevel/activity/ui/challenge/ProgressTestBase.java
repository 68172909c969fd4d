/*
 * Finds and taps the cell of a given date on a details screen's MaterialCalendarView. dayCell
 * moves the calendar to the date's month and idles so that page is drawn. It then walks the view
 * tree with find, failing the test if no cell matches.
 */
package com.lanvevel.activity.ui.challenge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Helpers of the progress-job tests (challenge details, daily update, calorie analysis, give up):
 * calendar days found and tapped.
 */
abstract class ProgressTestBase extends AppTestBase {
    /**
     * Formats dates for the update screen's intent extra and for backend calls.
     */
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** The calendar's cell of a date, shown on its month's page. */
    static View dayCell(Activity details, LocalDate date) {
        MaterialCalendarView calendar = details.findViewById(R.id.calendarView);
        // The month is passed zero-based here, so a LocalDate month value of 3 becomes 2.
        CalendarDay day = CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The idle that follows lets the newly chosen month page lay out its cells before the
        // search.
        calendar.setCurrentDate(day, false);
        idle();
        View cell = find(calendar, day);
        if (cell == null) {
            throw new AssertionError("no cell for " + date);
        }
        return cell;
    }

    private static View find(View view, CalendarDay day) {
        // Cells are matched by the simple class name "DayView" and must be shown, so cells of
        // hidden neighbouring month pages are passed over. A DayView with another date returns
        // null without searching its children.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            try {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return day.equals(getDate.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Depth-first: the first matching cell in child order wins.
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
