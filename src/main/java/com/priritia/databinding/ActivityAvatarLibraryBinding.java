/*
 * Holds typed references to the views of the activity_avatar_library layout: a confirm text view,
 * a plain View named line, a RecyclerView and a SmartRefreshLayout. Each field is assigned once in
 * the constructor. The inflate overloads build the tree from the layout, and the bind overloads
 * wrap an existing view. The forms without a component pass DataBindingUtil's default component to
 * the deprecated ones.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

public abstract class ActivityAvatarLibraryBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  /**
   * Declared as a plain View, so callers get no view-specific methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityAvatarLibraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, View line, RecyclerView list,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.line = line;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityAvatarLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvatarLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityAvatarLibraryBinding>inflateInternal(inflater, R.layout.activity_avatar_library, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAvatarLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvatarLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAvatarLibraryBinding>inflateInternal(inflater, R.layout.activity_avatar_library, null, false, component);
  }

  public static ActivityAvatarLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvatarLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from activity_avatar_library.
    return (ActivityAvatarLibraryBinding)bind(component, view, R.layout.activity_avatar_library);
  }
}
