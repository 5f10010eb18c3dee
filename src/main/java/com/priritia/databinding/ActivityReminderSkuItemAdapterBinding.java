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
 * Binding of layout activity_reminder_sku_item_adapter: one field per view with an id, as the code uses them.
 */
public abstract class ActivityReminderSkuItemAdapterBinding extends ViewDataBinding {
  /**
   * Set once from the bindings slot of id sku_item.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPItemView skuItem;

  /**
   * _localFieldCount counts observed fields. The implementation passes 0.
   */
  protected ActivityReminderSkuItemAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.kit.SimplePLPItemView skuItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuItem = skuItem;
  }

  @NonNull
  public static ActivityReminderSkuItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderSkuItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReminderSkuItemAdapterBinding>inflateInternal(inflater, R.layout.activity_reminder_sku_item_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReminderSkuItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderSkuItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root where it is needed.
    return ViewDataBinding.<ActivityReminderSkuItemAdapterBinding>inflateInternal(inflater, R.layout.activity_reminder_sku_item_adapter, null, false, component);
  }

  public static ActivityReminderSkuItemAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReminderSkuItemAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of activity_reminder_sku_item_adapter.
    return (ActivityReminderSkuItemAdapterBinding)bind(component, view, R.layout.activity_reminder_sku_item_adapter);
  }
}
