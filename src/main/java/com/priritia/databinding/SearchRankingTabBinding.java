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
 * Binding of layout fragment_search_ranking_tab: one field per view with an id, as the code uses them.
 */
public abstract class SearchRankingTabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchRankingTabListRv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout searchRankingTabRefreshRoot;

  protected SearchRankingTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView searchRankingTabListRv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout searchRankingTabRefreshRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRankingTabListRv = searchRankingTabListRv;
    this.searchRankingTabRefreshRoot = searchRankingTabRefreshRoot;
  }

  @NonNull
  public static SearchRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRankingTabBinding>inflateInternal(inflater, R.layout.fragment_search_ranking_tab, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchRankingTabBinding>inflateInternal(inflater, R.layout.fragment_search_ranking_tab, null, false, component);
  }

  public static SearchRankingTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRankingTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchRankingTabBinding)bind(component, view, R.layout.fragment_search_ranking_tab);
  }
}
