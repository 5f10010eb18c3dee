package com.obnotro.chartlib.adapter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Formats an axis value with a fixed number of decimal places. */
public class DefaultValueAdapter {
    private final int digits;

    public DefaultValueAdapter(int digits) {
        this.digits = Math.max(0, digits);
    }

    public String value2String(double value) {
        return new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}
