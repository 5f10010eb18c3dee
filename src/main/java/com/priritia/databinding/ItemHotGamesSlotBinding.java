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
 * Binding of layout item_hot_games_slot: one field per view with an id, as the code uses them.
 */
public abstract class ItemHotGamesSlotBinding extends ViewDataBinding {
  /**
   * The view with id view_simple_virtual_item. It is final and set once by the constructor.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.slot.HotGamesSlotItemView viewSimpleVirtualItem;

  /**
   * The implementation passes 0 for _localFieldCount, and it passes the view from binding slot 1.
   */
  protected ItemHotGamesSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.slot.HotGamesSlotItemView viewSimpleVirtualItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimpleVirtualItem = viewSimpleVirtualItem;
  }

  @NonNull
  public static ItemHotGamesSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root only lends layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotGamesSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the layout id decides the XML and the
    // binding type.
    return ViewDataBinding.<ItemHotGamesSlotBinding>inflateInternal(inflater, R.layout.item_hot_games_slot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotGamesSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotGamesSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, there are no parent layout params and the view stays detached.
    return ViewDataBinding.<ItemHotGamesSlotBinding>inflateInternal(inflater, R.layout.item_hot_games_slot, null, false, component);
  }

  public static ItemHotGamesSlotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotGamesSlotBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_hot_games_slot layout for this cast to hold.
    return (ItemHotGamesSlotBinding)bind(component, view, R.layout.item_hot_games_slot);
  }
}
