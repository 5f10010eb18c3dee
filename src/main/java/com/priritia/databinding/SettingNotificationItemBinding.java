/*
 * Holds a typed reference to the single notificationTitle TextView of the
 * setting_notification_item layout and offers static factories for the binding. The inflate
 * overloads build the layout, and the bind overloads wrap an existing root view of it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the component-taking forms,
 * which call the base class with R.layout.setting_notification_item.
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

import com.priritia.R;

public abstract class SettingNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationTitle;

  /**
   * The TextView is stored as is, and the count of observable fields goes to the base class.
   */
  protected SettingNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationTitle = notificationTitle;
  }

  /**
   * root supplies layout params, and attachToRoot also adds the view to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingNotificationItemBinding>inflateInternal(inflater, R.layout.setting_notification_item, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller attaches the returned root view.
   */
  @NonNull
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingNotificationItemBinding>inflateInternal(inflater, R.layout.setting_notification_item, null, false, component);
  }

  /**
   * The view must be the root of an already inflated setting_notification_item.
   */
  public static SettingNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingNotificationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingNotificationItemBinding)bind(component, view, R.layout.setting_notification_item);
  }
}
