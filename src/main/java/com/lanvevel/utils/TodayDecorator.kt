/*
 * Gives one calendar date the caller's drawable as its selection background. The date is fixed at
 * construction, and the view decorates only the day for which shouldDecorate finds equality.
 */
package com.lanvevel.utils

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDecorator(drawable: Drawable, currentDay: CalendarDay) : DayViewDecorator {
    var myDrawable: Drawable
    var myDay: CalendarDay
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == myDay
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(myDrawable)
    }

    init {
        myDrawable = drawable
        myDay = currentDay
    }
}
