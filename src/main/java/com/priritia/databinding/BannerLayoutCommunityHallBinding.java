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
 * Binding of layout banner_layout_community_hall: one field per view with an id, as the code uses them.
 */
public abstract class BannerLayoutCommunityHallBinding extends ViewDataBinding {
  protected BannerLayoutCommunityHallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The layout has no views with ids, so no view fields are passed to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BannerLayoutCommunityHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. The deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutCommunityHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<BannerLayoutCommunityHallBinding>inflateInternal(inflater, R.layout.banner_layout_community_hall, root, attachToRoot, component);
  }

  @NonNull
  public static BannerLayoutCommunityHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutCommunityHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<BannerLayoutCommunityHallBinding>inflateInternal(inflater, R.layout.banner_layout_community_hall, null, false, component);
  }

  public static BannerLayoutCommunityHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerLayoutCommunityHallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a banner_layout_community_hall inflation for the cast to hold.
    return (BannerLayoutCommunityHallBinding)bind(component, view, R.layout.banner_layout_community_hall);
  }
}
