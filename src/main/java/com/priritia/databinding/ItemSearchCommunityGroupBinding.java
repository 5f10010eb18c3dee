/*
 * Exposes the single view of item_search_community_group as layout2 and offers static factories
 * that return a binding by inflating that layout or by wrapping a view already inflated from it.
 * Each short factory supplies DataBindingUtil's default component to a deprecated twin, which
 * calls ViewDataBinding's inflateInternal or bind with the fixed layout id.
 * ItemSearchCommunityGroupBindingImpl assigns layout2 through the protected constructor.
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
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunitySingleGroupItemKitView;

public abstract class ItemSearchCommunityGroupBinding extends ViewDataBinding {
  /**
   * The subclass fills this from bindings[0], making it the layout's root view.
   */
  @NonNull
  public final CommunitySingleGroupItemKitView layout2;

  /**
   * The final field is set once, after the required super call.
   */
  protected ItemSearchCommunityGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommunitySingleGroupItemKitView layout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2 = layout2;
  }

  /**
   * With attachToRoot true the view is attached to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ItemSearchCommunityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemSearchCommunityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result always has this binding type.
    return ViewDataBinding.<ItemSearchCommunityGroupBinding>inflateInternal(inflater, R.layout.item_search_community_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchCommunityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemSearchCommunityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCommunityGroupBinding>inflateInternal(inflater, R.layout.item_search_community_group, null, false, component);
  }

  /**
   * The view is expected to be the root of an item_search_community_group layout.
   */
  public static ItemSearchCommunityGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemSearchCommunityGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup being keyed to item_search_community_group.
    return (ItemSearchCommunityGroupBinding)bind(component, view, R.layout.item_search_community_group);
  }
}
