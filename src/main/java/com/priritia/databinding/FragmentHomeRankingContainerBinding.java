/*
 * Gives typed access to the ranking container layout, which holds a tab indicator, a page pager,
 * an error view and its refresh button, and supplies static factories to inflate or bind it. The
 * short inflate and bind overloads pass DataBindingUtil's default component on to the deprecated
 * overloads. Those overloads pass the fragment_home_ranking_container layout id to
 * ViewDataBinding. The concrete subclass sets the four view fields once through the protected
 * constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.priritia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeRankingContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final MagicIndicator rankingTabsContainer;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final ViewPager2 vpRankingPagesContainer;

  /**
   * The parameters follow field name order (llErrorView, rankingTabsContainer, refreshBtn,
   * vpRankingPagesContainer), not the slot order the subclass maps them from, so a caller must
   * match them by type and position here.
   */
  protected FragmentHomeRankingContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llErrorView, MagicIndicator rankingTabsContainer,
      Button refreshBtn, ViewPager2 vpRankingPagesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llErrorView = llErrorView;
    this.rankingTabsContainer = rankingTabsContainer;
    this.refreshBtn = refreshBtn;
    this.vpRankingPagesContainer = vpRankingPagesContainer;
  }

  @NonNull
  public static FragmentHomeRankingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRankingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller is responsible for adding the returned root view to a
    // parent.
    return ViewDataBinding.<FragmentHomeRankingContainerBinding>inflateInternal(inflater, R.layout.fragment_home_ranking_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeRankingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRankingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the root's own layout parameters are resolved without a
    // container.
    return ViewDataBinding.<FragmentHomeRankingContainerBinding>inflateInternal(inflater, R.layout.fragment_home_ranking_container, null, false, component);
  }

  public static FragmentHomeRankingContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeRankingContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on view being the root of fragment_home_ranking_container; a view from
    // another layout yields a different binding type.
    return (FragmentHomeRankingContainerBinding)bind(component, view, R.layout.fragment_home_ranking_container);
  }
}
