/* Stand-in for BannerViewPager's IndicatorGravity (library not served): where the built-in indicator sits, as int constants. */
package com.zhpan.bannerview.constants;

public final class IndicatorGravity {
    public static final int CENTER = 0;
    public static final int START = 2;
    public static final int END = 4;

    private IndicatorGravity() {
    }
}
