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
 * Binding of layout community_header_group: one field per view with an id, as the code uses them.
 */
public abstract class CommunityHeaderGroupBinding extends ViewDataBinding {
  /**
   * The layout has no views with ids, so the binding exposes only its root.
   */
  protected CommunityHeaderGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommunityHeaderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityHeaderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates community_header_group. With attachToRoot true, the result is added to root.
    return ViewDataBinding.<CommunityHeaderGroupBinding>inflateInternal(inflater, R.layout.community_header_group, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityHeaderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityHeaderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated without a parent and is not attached anywhere.
    return ViewDataBinding.<CommunityHeaderGroupBinding>inflateInternal(inflater, R.layout.community_header_group, null, false, component);
  }

  public static CommunityHeaderGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityHeaderGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a community_header_group layout.
    return (CommunityHeaderGroupBinding)bind(component, view, R.layout.community_header_group);
  }
}
