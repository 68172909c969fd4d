/*
 * Declares an empty public class with every compiler warning suppressed on it.
 */
package com.lanvevel;

@SuppressWarnings("ALL")
public class DataBindingTriggerClass {
}
