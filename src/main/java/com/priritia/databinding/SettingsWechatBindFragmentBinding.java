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
 * Binding of layout settings_wechat_bind_fragment: one field per view with an id, as the code uses them.
 */
public abstract class SettingsWechatBindFragmentBinding extends ViewDataBinding {
  /**
   * bindNow and titleBar are the two views with ids in settings_wechat_bind_fragment. Both are
   * final and set once by the constructor.
   */
  @NonNull
  public final android.widget.TextView bindNow;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * Argument order matches the casts of bindings[1] and bindings[2] in the subclass, so the two
   * must change together.
   */
  protected SettingsWechatBindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bindNow,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindNow = bindNow;
    this.titleBar = titleBar;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static SettingsWechatBindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsWechatBindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsWechatBindFragmentBinding>inflateInternal(inflater, R.layout.settings_wechat_bind_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_ attributes on the root element are not resolved against
   * one.
   */
  @NonNull
  public static SettingsWechatBindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsWechatBindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SettingsWechatBindFragmentBinding>inflateInternal(inflater, R.layout.settings_wechat_bind_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated settings_wechat_bind_fragment, since the result is
   * cast without a check.
   */
  public static SettingsWechatBindFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsWechatBindFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsWechatBindFragmentBinding)bind(component, view, R.layout.settings_wechat_bind_fragment);
  }
}
