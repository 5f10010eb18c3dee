/* Stand-in for BannerViewPager's PageStyle (library not served): page layouts, as int constants. */
package com.zhpan.bannerview.constants;

public final class PageStyle {
    public static final int NORMAL = 0;
    public static final int MULTI_PAGE = 2;
    public static final int MULTI_PAGE_OVERLAP = 4;
    public static final int MULTI_PAGE_SCALE = 8;

    private PageStyle() {
    }
}
