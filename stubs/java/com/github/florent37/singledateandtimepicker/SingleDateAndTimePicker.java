// Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker), which no
// registry here serves: a date-only picker that hands on to the platform android.widget.DatePicker.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Inflated from layout XML (no custom attributes). It holds a spinner-mode DatePicker, and
 * getDate() returns the picked day at midnight, local time.
 */
public class SingleDateAndTimePicker extends FrameLayout {

    private final DatePicker picker;
    private final long defaultMinDate;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No style: DatePicker then uses its spinner mode, the nearest to this library's wheels.
        picker = new DatePicker(context, null, 0, 0);
        picker.setCalendarViewShown(false);
        defaultMinDate = picker.getMinDate();
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }

    /** Shows the given day; the picker clamps it to its min and max dates. */
    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setMaxDate(Date maxDate) {
        picker.setMaxDate(maxDate.getTime());
    }

    /** When true, days before today cannot be picked; when false, the platform minimum applies. */
    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        picker.setMinDate(mustBeOnFuture ? System.currentTimeMillis() : defaultMinDate);
    }
}
