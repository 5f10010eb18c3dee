package com.priritia;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Lookup table that maps data binding ids to their property names.
  private static class InnerBrLookup {
    /**
     * Capacity 11 matches the eleven ids, 0 through 10, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(1, "AdBean");
      // Id 0 is the data binding id meaning all properties together.
      sKeys.put(0, "_all");
      sKeys.put(2, "activeBean");
      sKeys.put(3, "bannerBean");
      sKeys.put(4, "communitySellWellBean");
      sKeys.put(5, "flashSaleBean");
      sKeys.put(6, "naviBean");
      sKeys.put(7, "noticeBean");
      sKeys.put(8, "searchContentBean");
      sKeys.put(9, "staggerItemClickBean");
      sKeys.put(10, "viewModel");
    }
  }
}
