/*
 * Gives typed access to the single view in the item_simple_community_list layout, a
 * CommunityListItemView. The binding can be created by inflating that layout or by binding a view
 * already inflated from it. The inflate overloads differ only in parent, attachment and component,
 * and all of them reach ViewDataBinding.inflateInternal with this layout id. The concrete subclass
 * produced here fills the field and manages pending rebinds.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.community.kit.CommunityListItemView;

public abstract class SimpleCommunityListItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. The subclass passes the layout's root view here, so this field
   * and getRoot() refer to the same object.
   */
  @NonNull
  public final CommunityListItemView viewSimplePlpItem;

  protected SimpleCommunityListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommunityListItemView viewSimplePlpItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimplePlpItem = viewSimplePlpItem;
  }

  @NonNull
  public static SimpleCommunityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout parameters. When it is true,
    // the new view is also added to root.
    return ViewDataBinding.<SimpleCommunityListItemBinding>inflateInternal(inflater, R.layout.item_simple_community_list, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleCommunityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters from a container are applied to the root.
    return ViewDataBinding.<SimpleCommunityListItemBinding>inflateInternal(inflater, R.layout.item_simple_community_list, null, false, component);
  }

  public static SimpleCommunityListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleCommunityListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view from item_simple_community_list and narrows it to
    // this type.
    return (SimpleCommunityListItemBinding)bind(component, view, R.layout.item_simple_community_list);
  }
}
