package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;
import com.priritia.sonkwoandroid.settings.kit.NotificationSettingsListItemView;

/**
 * Binding of layout setting_notification_item_since_690: one field per view with an id, as the code uses them.
 */
public abstract class SettingNotificationItemSince690Binding extends ViewDataBinding {
  /**
   * This field is set once from bindings[1], the single view with an id in this layout.
   */
  @NonNull
  public final NotificationSettingsListItemView itemNotificationSettingSince690;

  protected SettingNotificationItemSince690Binding(Object _bindingComponent, View _root, int _localFieldCount,
      NotificationSettingsListItemView itemNotificationSettingSince690) {
    // The Impl passes 0 as the local field count because there are no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNotificationSettingSince690 = itemNotificationSettingSince690;
  }

  @NonNull
  public static SettingNotificationItemSince690Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload delegates with the default component. A null root leaves the view without
    // parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingNotificationItemSince690Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingNotificationItemSince690Binding>inflateInternal(inflater, R.layout.setting_notification_item_since_690, root, attachToRoot, component);
  }

  @NonNull
  public static SettingNotificationItemSince690Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingNotificationItemSince690Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the view is returned detached.
    return ViewDataBinding.<SettingNotificationItemSince690Binding>inflateInternal(inflater, R.layout.setting_notification_item_since_690, null, false, component);
  }

  public static SettingNotificationItemSince690Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingNotificationItemSince690Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of setting_notification_item_since_690.
    return (SettingNotificationItemSince690Binding)bind(component, view, R.layout.setting_notification_item_since_690);
  }
}
