package com.lanvevel.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Limits a decimal field to digitsBefore digits before the point and digitsAfter after it; a point
 * must follow at least one digit. An edit whose resulting text would break the limit is dropped.
 * Text set into the field by code (setText) is let through as it is unless it starts with a point,
 * so a computed value such as the BMI with two decimals still shows.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBefore, int digitsAfter) {
        pattern = Pattern.compile("[0-9]{0," + digitsBefore + "}|[0-9]{1," + digitsBefore + "}\\.[0-9]{0," + digitsAfter + "}");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // setText hands its whole text with an empty dest.
        if (dest.length() == 0) {
            return start < end && source.charAt(start) == '.' ? "" : null;
        }
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (pattern.matcher(result).matches()) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
