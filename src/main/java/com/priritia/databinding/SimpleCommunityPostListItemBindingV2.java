/*
 * Gives typed access to a community post list item whose only bound view, viewSimplePostItemV2, is
 * the layout root. The inflate overloads inflate R.layout.item_simple_community_list_v2 through
 * inflateInternal. The bind overloads wrap a view tree that already exists. Versions with no
 * component argument supply DataBindingUtil.getDefaultComponent(). A subclass resolves the root
 * and tracks binding state.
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
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityPostListItemViewV2;

public abstract class SimpleCommunityPostListItemBindingV2 extends ViewDataBinding {
  @NonNull
  public final CommunityPostListItemViewV2 viewSimplePostItemV2;

  /**
   * The post item view is set once in a final field, so the reference holds for the binding's
   * life.
   */
  protected SimpleCommunityPostListItemBindingV2(Object _bindingComponent, View _root,
      int _localFieldCount, CommunityPostListItemViewV2 viewSimplePostItemV2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimplePostItemV2 = viewSimplePostItemV2;
  }

  /**
   * Passing the list's parent with attachToRoot false sizes the row from the parent without adding
   * it.
   */
  @NonNull
  public static SimpleCommunityPostListItemBindingV2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityPostListItemBindingV2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload produces the same post item tree.
    return ViewDataBinding.<SimpleCommunityPostListItemBindingV2>inflateInternal(inflater, R.layout.item_simple_community_list_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleCommunityPostListItemBindingV2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCommunityPostListItemBindingV2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is returned detached and without parent layout parameters.
    return ViewDataBinding.<SimpleCommunityPostListItemBindingV2>inflateInternal(inflater, R.layout.item_simple_community_list_v2, null, false, component);
  }

  public static SimpleCommunityPostListItemBindingV2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleCommunityPostListItemBindingV2 bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_simple_community_list_v2 tree for the cast to this type
    // to hold.
    return (SimpleCommunityPostListItemBindingV2)bind(component, view, R.layout.item_simple_community_list_v2);
  }
}
