/* Stand-in for ViewPagerIndicator's IndicatorStyle (library not served): the indicator shapes, as int constants. */
package com.zhpan.indicator.enums;

public final class IndicatorStyle {
    public static final int CIRCLE = 0;
    public static final int DASH = 2;
    public static final int ROUND_RECT = 4;

    private IndicatorStyle() {
    }
}
