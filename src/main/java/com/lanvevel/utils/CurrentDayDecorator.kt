/*
 * Marks one calendar date. The calendar view calls shouldDecorate for each day and applies the
 * stored drawable as the selection background only where that day equals the stored date.
 */
package com.lanvevel.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class CurrentDayDecorator(context: Activity?, currentDay: CalendarDay) : DayViewDecorator {
    var myDay: CalendarDay
    private val drawable: Drawable?
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == myDay
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable!!)
    }

    init {
        myDay = currentDay
        // The drawable is loaded once here from the platform resources, so every decorate call
        // reuses the same drawable.
        drawable =
            ContextCompat.getDrawable(context!!, android.R.drawable.checkbox_off_background)
    }
}
