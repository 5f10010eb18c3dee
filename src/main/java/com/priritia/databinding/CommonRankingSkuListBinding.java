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
 * Binding of layout fragment_common_ranking_sku_list: one field per view with an id, as the code uses them.
 */
public abstract class CommonRankingSkuListBinding extends ViewDataBinding {
  /**
   * All three fields are non-null only while fragment_common_ranking_sku_list keeps their ids.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView gameCommonRcv;

  @NonNull
  public final com.priritia.sonkwoandroid.home.ranking.v2.kit.RankingDescView rankingDescView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * The parameter order follows slot numbers 1, 2 and 3 in the Impl's id table.
   */
  protected CommonRankingSkuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView gameCommonRcv,
      com.priritia.sonkwoandroid.home.ranking.v2.kit.RankingDescView rankingDescView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCommonRcv = gameCommonRcv;
    this.rankingDescView = rankingDescView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CommonRankingSkuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRankingSkuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays unattached.
    return ViewDataBinding.<CommonRankingSkuListBinding>inflateInternal(inflater, R.layout.fragment_common_ranking_sku_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRankingSkuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRankingSkuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from one.
    return ViewDataBinding.<CommonRankingSkuListBinding>inflateInternal(inflater, R.layout.fragment_common_ranking_sku_list, null, false, component);
  }

  public static CommonRankingSkuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRankingSkuListBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root of fragment_common_ranking_sku_list matches this cast.
    return (CommonRankingSkuListBinding)bind(component, view, R.layout.fragment_common_ranking_sku_list);
  }
}
