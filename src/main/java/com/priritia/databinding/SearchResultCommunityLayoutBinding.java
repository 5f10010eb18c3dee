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
 * Binding of layout search_result_community_layout: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultCommunityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView communityResultRcv;

  @NonNull
  public final android.widget.TextView noResult;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout pullRefresh;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat sellWellLayout;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout sellWellRefreshLayout;

  @NonNull
  public final android.widget.TextView tvResultNum;

    @NonNull
  public final androidx.recyclerview.widget.RecyclerView communitySellWellRcv;

  protected SearchResultCommunityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView communityResultRcv,
      android.widget.TextView noResult,
      com.scwang.smartrefresh.layout.SmartRefreshLayout pullRefresh,
      androidx.appcompat.widget.LinearLayoutCompat sellWellLayout,
      com.scwang.smartrefresh.layout.SmartRefreshLayout sellWellRefreshLayout,
      android.widget.TextView tvResultNum, androidx.recyclerview.widget.RecyclerView communitySellWellRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityResultRcv = communityResultRcv;
    this.noResult = noResult;
    this.pullRefresh = pullRefresh;
    this.sellWellLayout = sellWellLayout;
    this.sellWellRefreshLayout = sellWellRefreshLayout;
    this.tvResultNum = tvResultNum;
    this.communitySellWellRcv = communitySellWellRcv;
  }

  @NonNull
  public static SearchResultCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultCommunityLayoutBinding>inflateInternal(inflater, R.layout.search_result_community_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchResultCommunityLayoutBinding>inflateInternal(inflater, R.layout.search_result_community_layout, null, false, component);
  }

  public static SearchResultCommunityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultCommunityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultCommunityLayoutBinding)bind(component, view, R.layout.search_result_community_layout);
  }
}
