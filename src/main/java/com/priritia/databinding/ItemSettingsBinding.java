/*
 * Holds typed references to the eight views of the item_settings layout and offers static
 * factories that return a binding, either by inflating that layout or by wrapping a view already
 * inflated from it. The factories without a component argument hand DataBindingUtil's default
 * component to their deprecated twins, which call ViewDataBinding's inflateInternal or bind with
 * the fixed layout id. A concrete subclass is expected to supply every view through the protected
 * constructor, after which callers only read the fields.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView assistTitle;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final View vRedDot;

  /**
   * Parameters arrive in alphabetical field order, so a subclass must pass its views in exactly
   * this order; each final field is assigned once after the required super call.
   */
  protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assistTitle, ConstraintLayout clItem, ImageView ivCheck, ImageView ivNext,
      LinearLayoutCompat llTitle, TextView tvContent, TextView tvSettings, View vRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistTitle = assistTitle;
    this.clItem = clItem;
    this.ivCheck = ivCheck;
    this.ivNext = ivNext;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvSettings = tvSettings;
    this.vRedDot = vRedDot;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means the binding returned always carries these eight fields.
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; it is expected to be the root of an item_settings
   * layout.
   */
  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed to item_settings, which maps to this binding
    // type.
    return (ItemSettingsBinding)bind(component, view, R.layout.item_settings);
  }
}
