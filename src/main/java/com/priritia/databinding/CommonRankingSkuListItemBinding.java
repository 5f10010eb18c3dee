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
 * Binding of layout item_common_ranking_sku_list: one field per view with an id, as the code uses them.
 */
public abstract class CommonRankingSkuListItemBinding extends ViewDataBinding {
    /**
     * Each of the five fields is non-null only while item_common_ranking_sku_list keeps its id.
     */
    @NonNull
  public final android.widget.ImageView ivRank;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.ImageView ivTrendArrowUp;

  @NonNull
  public final android.widget.ImageView ivTrendArrowDown;

  @NonNull
  public final com.priritia.sonkwoandroid.home.ranking.v2.kit.RankingPLPItemView viewRankingPlpItem;

  /**
   * The parameters run in slot order 1 to 5 of the Impl's id table. Swapping two of the same type
   * would not fail a cast; each field would just hold the other view.
   */
  protected CommonRankingSkuListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivRank, android.widget.TextView tvRank, android.widget.ImageView ivTrendArrowUp, android.widget.ImageView ivTrendArrowDown, com.priritia.sonkwoandroid.home.ranking.v2.kit.RankingPLPItemView viewRankingPlpItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.ivTrendArrowUp = ivTrendArrowUp;
    this.ivTrendArrowDown = ivTrendArrowDown;
    this.viewRankingPlpItem = viewRankingPlpItem;
  }

  @NonNull
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component can be null, and inflation still proceeds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only sets layout parameters and the view is not added.
    return ViewDataBinding.<CommonRankingSkuListItemBinding>inflateInternal(inflater, R.layout.item_common_ranking_sku_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root takes no layout parameters from one.
    return ViewDataBinding.<CommonRankingSkuListItemBinding>inflateInternal(inflater, R.layout.item_common_ranking_sku_list, null, false, component);
  }

  public static CommonRankingSkuListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRankingSkuListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_common_ranking_sku_list for this cast to succeed.
    return (CommonRankingSkuListItemBinding)bind(component, view, R.layout.item_common_ranking_sku_list);
  }
}
