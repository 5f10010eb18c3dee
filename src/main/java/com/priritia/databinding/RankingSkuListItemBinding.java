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
 * Binding of layout item_ranking_sku_list: one field per view with an id, as the code uses them.
 */
public abstract class RankingSkuListItemBinding extends ViewDataBinding {
    /**
     * Final fields, set once in the constructor from the mapped views and never reassigned.
     */
    @NonNull
  public final android.widget.ImageView ivRank;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem;

  /**
   * Argument order matches slots 1 to 3 in the Impl: ivRank, tvRank, viewSimplePlpItem.
   */
  protected RankingSkuListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivRank, android.widget.TextView tvRank, com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.viewSimplePlpItem = viewSimplePlpItem;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated row is added to root.
   */
  @NonNull
  public static RankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RankingSkuListItemBinding>inflateInternal(inflater, R.layout.item_ranking_sku_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static RankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RankingSkuListItemBinding>inflateInternal(inflater, R.layout.item_ranking_sku_list, null, false, component);
  }

  /**
   * The view must be the root of item_ranking_sku_list, or the cast fails.
   */
  public static RankingSkuListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankingSkuListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RankingSkuListItemBinding)bind(component, view, R.layout.item_ranking_sku_list);
  }
}
