/*
 * Exposes the single view of item_publisher_custom_layout as layout2 and offers static factories
 * that return a binding by inflating that layout or by wrapping a view already inflated from it.
 * The factories without a component argument pass DataBindingUtil's default component to their
 * deprecated twins, which call ViewDataBinding's inflateInternal or bind with the fixed layout id.
 * ItemPublisherCustomLayoutBindingImpl sets layout2 through the protected constructor.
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
import com.priritia.sonkwoandroid.slot.PublisherSlotItemView;

public abstract class ItemPublisherCustomLayoutBinding extends ViewDataBinding {
  /**
   * The subclass fills this from bindings[0], so layout2 is the root of the inflated layout.
   */
  @NonNull
  public final PublisherSlotItemView layout2;

  /**
   * The final field is set once, right after the required super call.
   */
  protected ItemPublisherCustomLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PublisherSlotItemView layout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2 = layout2;
  }

  /**
   * With attachToRoot true the new view joins root; with false, root only lends layout params.
   */
  @NonNull
  public static ItemPublisherCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPublisherCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id guarantees the returned binding is of this type.
    return ViewDataBinding.<ItemPublisherCustomLayoutBinding>inflateInternal(inflater, R.layout.item_publisher_custom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublisherCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemPublisherCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPublisherCustomLayoutBinding>inflateInternal(inflater, R.layout.item_publisher_custom_layout, null, false, component);
  }

  /**
   * The view is expected to be the root of an item_publisher_custom_layout layout.
   */
  public static ItemPublisherCustomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPublisherCustomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup being keyed to item_publisher_custom_layout.
    return (ItemPublisherCustomLayoutBinding)bind(component, view, R.layout.item_publisher_custom_layout);
  }
}
