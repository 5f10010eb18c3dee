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
 * Binding of layout item_official_avatar_layout: one field per view with an id, as the code uses them.
 */
public abstract class ItemOfficialAvatarLayoutBinding extends ViewDataBinding {
  /**
   * This field is slot 0, the root of item_official_avatar_layout, so it is the same view as
   * getRoot(). The XML root must be of this type.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.settings.kit.OfficialAvatarItemView itemLayout;

  /**
   * The only view is passed in. The subclass gives a local field count of 0.
   */
  protected ItemOfficialAvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.settings.kit.OfficialAvatarItemView itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static ItemOfficialAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOfficialAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfficialAvatarLayoutBinding>inflateInternal(inflater, R.layout.item_official_avatar_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes go unused until the view is added to one.
   */
  @NonNull
  public static ItemOfficialAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOfficialAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOfficialAvatarLayoutBinding>inflateInternal(inflater, R.layout.item_official_avatar_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_official_avatar_layout.
   */
  public static ItemOfficialAvatarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfficialAvatarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOfficialAvatarLayoutBinding)bind(component, view, R.layout.item_official_avatar_layout);
  }
}
