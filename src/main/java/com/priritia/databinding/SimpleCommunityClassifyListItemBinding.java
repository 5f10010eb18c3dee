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
 * Binding of layout item_community_classify_list: one field per view with an id, as the code uses them.
 */
public abstract class SimpleCommunityClassifyListItemBinding extends ViewDataBinding {
  /**
   * The field is final and non-null. The subclass takes it from slot 1 of the id map of
   * item_community_classify_list.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.community.kit.CommunityClassifyListItemView viewCommunityClassifyItem;

  /**
   * _localFieldCount counts observed fields. The subclass passes 0.
   */
  protected SimpleCommunityClassifyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.community.kit.CommunityClassifyListItemView viewCommunityClassifyItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCommunityClassifyItem = viewCommunityClassifyItem;
  }

  @NonNull
  public static SimpleCommunityClassifyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityClassifyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For list items, passing the parent with attachToRoot false gives the item the parent's
    // layout params without adding it.
    return ViewDataBinding.<SimpleCommunityClassifyListItemBinding>inflateInternal(inflater, R.layout.item_community_classify_list, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleCommunityClassifyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityClassifyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<SimpleCommunityClassifyListItemBinding>inflateInternal(inflater, R.layout.item_community_classify_list, null, false, component);
  }

  public static SimpleCommunityClassifyListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleCommunityClassifyListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_community_classify_list layout.
    return (SimpleCommunityClassifyListItemBinding)bind(component, view, R.layout.item_community_classify_list);
  }
}
