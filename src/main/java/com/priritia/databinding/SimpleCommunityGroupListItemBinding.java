/*
 * Gives typed access to the single view in the item_community_group_list layout, a
 * CommunityClassifyListItemView, and builds that binding in one of two ways: by inflating the
 * layout or by wrapping a view that is already inflated. Both inflate paths end in
 * ViewDataBinding.inflateInternal with the same layout id, and both bind paths end in
 * ViewDataBinding.bind. The concrete subclass built by these calls supplies the view and the
 * dirty-flag handling.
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
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyListItemView;

public abstract class SimpleCommunityGroupListItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. The subclass passes slot 0 of its mapped views here, which
   * is the layout's root, so this is the same view that getRoot() returns.
   */
  @NonNull
  public final CommunityClassifyListItemView viewCommunityClassifyItem;

  protected SimpleCommunityGroupListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommunityClassifyListItemView viewCommunityClassifyItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCommunityClassifyItem = viewCommunityClassifyItem;
  }

  @NonNull
  public static SimpleCommunityGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default DataBindingComponent, which stays null unless one was
    // registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters, and the caller must add the view itself.
    return ViewDataBinding.<SimpleCommunityGroupListItemBinding>inflateInternal(inflater, R.layout.item_community_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleCommunityGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root has no parent-derived
    // layout parameters until it is added to a container.
    return ViewDataBinding.<SimpleCommunityGroupListItemBinding>inflateInternal(inflater, R.layout.item_community_group_list, null, false, component);
  }

  public static SimpleCommunityGroupListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleCommunityGroupListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from item_community_group_list, narrowed to this
    // type.
    return (SimpleCommunityGroupListItemBinding)bind(component, view, R.layout.item_community_group_list);
  }
}
