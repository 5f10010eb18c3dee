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
 * Binding of layout obnotro_rank_fragment_layout2: one field per view with an id, as the code uses them.
 */
public abstract class ObnotroRankingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView gameCommonRcv;

  /**
   * The SmartRefreshLayout class comes from the com.scwang.smartrefresh library, so that library
   * must be on the classpath.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Argument order follows the slots: game_common_rcv 1, refresh_layout 2.
   */
  protected ObnotroRankingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView gameCommonRcv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCommonRcv = gameCommonRcv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ObnotroRankingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. The root, if given, supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroRankingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is returned without being added to root.
    return ViewDataBinding.<ObnotroRankingFragmentBinding>inflateInternal(inflater, R.layout.obnotro_rank_fragment_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static ObnotroRankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroRankingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no container layout parameters.
    return ViewDataBinding.<ObnotroRankingFragmentBinding>inflateInternal(inflater, R.layout.obnotro_rank_fragment_layout2, null, false, component);
  }

  public static ObnotroRankingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObnotroRankingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding, so the view must be the root of
    // obnotro_rank_fragment_layout2.
    return (ObnotroRankingFragmentBinding)bind(component, view, R.layout.obnotro_rank_fragment_layout2);
  }
}
