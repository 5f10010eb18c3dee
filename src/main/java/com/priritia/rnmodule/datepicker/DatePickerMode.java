package com.priritia.rnmodule.datepicker;

/**
 * A Date Picker display mode.
 */
public enum DatePickerMode {
    /**
     * DEFAULT leaves the choice of display style to the picker rather than forcing calendar or
     * spinner.
     */
    CALENDAR, SPINNER, DEFAULT
}
