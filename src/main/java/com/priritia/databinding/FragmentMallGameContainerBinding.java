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
 * Binding of layout fragment_mall_game_container: one field per view with an id, as the code uses them.
 */
public abstract class FragmentMallGameContainerBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator rankingTabsContainer;

  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer selectSortingOptionWrapper;

  @NonNull
  public final android.widget.TextView tvSelect;

  @NonNull
  public final android.widget.TextView tvSelectSortingOption;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager2;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tagRecyclerview;

  /**
   * This order is the order the subclass passes array slots 1 to 6. Reordering here without
   * changing that call would give views to the wrong fields, or fail the cast where the types
   * differ.
   */
  protected FragmentMallGameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator rankingTabsContainer,
      com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer selectSortingOptionWrapper,
      android.widget.TextView tvSelect,
      android.widget.TextView tvSelectSortingOption,
      androidx.viewpager2.widget.ViewPager2 viewpager2,
      androidx.recyclerview.widget.RecyclerView tagRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingTabsContainer = rankingTabsContainer;
    this.selectSortingOptionWrapper = selectSortingOptionWrapper;
    this.tvSelect = tvSelect;
    this.tvSelectSortingOption = tvSelectSortingOption;
    this.viewpager2 = viewpager2;
    this.tagRecyclerview = tagRecyclerview;
  }

  @NonNull
  public static FragmentMallGameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallGameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params but the view is not added.
    return ViewDataBinding.<FragmentMallGameContainerBinding>inflateInternal(inflater, R.layout.fragment_mall_game_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMallGameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallGameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the returned root has no LayoutParams until a caller adds it.
    return ViewDataBinding.<FragmentMallGameContainerBinding>inflateInternal(inflater, R.layout.fragment_mall_game_container, null, false, component);
  }

  public static FragmentMallGameContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMallGameContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_mall_game_container.
    return (FragmentMallGameContainerBinding)bind(component, view, R.layout.fragment_mall_game_container);
  }
}
