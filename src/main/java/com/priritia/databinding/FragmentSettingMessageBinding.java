/*
 * Binds the setting message layout, which consists of a title bar and a RecyclerView, and provides
 * static factories to inflate it or wrap an existing root view. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads give the
 * layout id to ViewDataBinding. The concrete subclass fills rcv and titleBar through the protected
 * constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class FragmentSettingMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * rcv comes before titleBar here, while the subclass maps titleBar to slot 1 and rcv to slot 2,
   * so the subclass reorders them when it calls this constructor.
   */
  protected FragmentSettingMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcv, AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no parent to attach to and no parent layout
    // parameters are applied.
    return ViewDataBinding.<FragmentSettingMessageBinding>inflateInternal(inflater, R.layout.fragment_setting_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMessageBinding>inflateInternal(inflater, R.layout.fragment_setting_message, null, false, component);
  }

  public static FragmentSettingMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a root view inflated from fragment_setting_message, since the library
    // resolves the binding class by that layout id.
    return (FragmentSettingMessageBinding)bind(component, view, R.layout.fragment_setting_message);
  }
}
