package com.priritia;

/**
 * The app's BR ids in the style of the generated class. Ids 0-10 are the ones
 * DataBinderMapperImpl.InnerBrLookup names; the other variables of the bindings follow in name order.
 * com.obnotro.library_base.BR and com.obnotro.library_common.BR carry the same values for their names.
 */
public class BR {
  /**
   * Data binding's id for all variables at once.
   */
  public static final int _all = 0;

  /**
   * Ids 1-10 must match DataBinderMapperImpl.InnerBrLookup and the library BR copies; changing a
   * value here breaks both.
   */
  public static final int AdBean = 1;

  public static final int activeBean = 2;

  public static final int bannerBean = 3;

  public static final int communitySellWellBean = 4;

  public static final int flashSaleBean = 5;

  public static final int naviBean = 6;

  public static final int noticeBean = 7;

  public static final int searchContentBean = 8;

  public static final int staggerItemClickBean = 9;

  public static final int viewModel = 10;

  /**
   * From here on the ids follow name order, so adding a variable shifts every later one.
   */
  public static final int commonItemItemBean = 11;

  public static final int consultBean = 12;

  public static final int experienceDemoBean = 13;

  public static final int giveAwayBean = 14;

  public static final int interestBean = 15;

  public static final int listDlcBean = 16;

  public static final int yelpBean = 17;
}
