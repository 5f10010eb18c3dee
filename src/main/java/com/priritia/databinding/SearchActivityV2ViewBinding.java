package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout activity_search_v2: one field per view with an id, as the code uses them.
 */
public abstract class SearchActivityV2ViewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarSearch;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicatorSearchRanks;

  @NonNull
  public final com.priritia.sonkwoandroid.search.v2.SearchPageHeaderView layoutSearchPageHeader;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout searchPageRefresh;

  @NonNull
  public final com.priritia.sonkwoandroid.search.v2.view.SearchWordCompletionShowView searchWordCompletionShow;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpSearchRankTabPager;

  protected SearchActivityV2ViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarSearch,
      net.lucode.hackware.magicindicator.MagicIndicator indicatorSearchRanks,
      com.priritia.sonkwoandroid.search.v2.SearchPageHeaderView layoutSearchPageHeader,
      com.scwang.smartrefresh.layout.SmartRefreshLayout searchPageRefresh,
      com.priritia.sonkwoandroid.search.v2.view.SearchWordCompletionShowView searchWordCompletionShow,
      androidx.viewpager2.widget.ViewPager2 vpSearchRankTabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarSearch = appBarSearch;
    this.indicatorSearchRanks = indicatorSearchRanks;
    this.layoutSearchPageHeader = layoutSearchPageHeader;
    this.searchPageRefresh = searchPageRefresh;
    this.searchWordCompletionShow = searchWordCompletionShow;
    this.vpSearchRankTabPager = vpSearchRankTabPager;
  }

  @NonNull
  public static SearchActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchActivityV2ViewBinding>inflateInternal(inflater, R.layout.activity_search_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SearchActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchActivityV2ViewBinding>inflateInternal(inflater, R.layout.activity_search_v2, null, false, component);
  }

  public static SearchActivityV2ViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchActivityV2ViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchActivityV2ViewBinding)bind(component, view, R.layout.activity_search_v2);
  }
}
