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
 * Binding of layout base_dlc_bottom_dialog: one field per view with an id, as the code uses them.
 */
public abstract class BaseDlcBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addPurchaseTv;

  @NonNull
  public final android.widget.ImageView baseClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView baseRcv;

  @NonNull
  public final android.widget.TextView baseSelectTv;

  @NonNull
  public final android.widget.FrameLayout baseSkuLayout;

  @NonNull
  public final android.widget.TextView bindNow;

  @NonNull
  public final android.widget.TextView bindSteamTip;

  @NonNull
  public final android.widget.ImageView dlcClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dlcRcv;

  @NonNull
  public final android.widget.TextView dlcSelectTv;

  @NonNull
  public final android.widget.FrameLayout dlcSkuLayout;

  /**
   * The eleven views arrive in the order of their id slots in the layout. Any change to this
   * parameter list must match the casts that pass them in.
   */
  protected BaseDlcBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addPurchaseTv,
      android.widget.ImageView baseClose,
      androidx.recyclerview.widget.RecyclerView baseRcv,
      android.widget.TextView baseSelectTv,
      android.widget.FrameLayout baseSkuLayout,
      android.widget.TextView bindNow,
      android.widget.TextView bindSteamTip,
      android.widget.ImageView dlcClose,
      androidx.recyclerview.widget.RecyclerView dlcRcv,
      android.widget.TextView dlcSelectTv,
      android.widget.FrameLayout dlcSkuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and set once here. The references stay valid for the life of this
    // binding.
    this.addPurchaseTv = addPurchaseTv;
    this.baseClose = baseClose;
    this.baseRcv = baseRcv;
    this.baseSelectTv = baseSelectTv;
    this.baseSkuLayout = baseSkuLayout;
    this.bindNow = bindNow;
    this.bindSteamTip = bindSteamTip;
    this.dlcClose = dlcClose;
    this.dlcRcv = dlcRcv;
    this.dlcSelectTv = dlcSelectTv;
    this.dlcSkuLayout = dlcSkuLayout;
  }

  @NonNull
  public static BaseDlcBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDlcBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the returned view is not
    // added to it.
    return ViewDataBinding.<BaseDlcBottomDialogBinding>inflateInternal(inflater, R.layout.base_dlc_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDlcBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDlcBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<BaseDlcBottomDialogBinding>inflateInternal(inflater, R.layout.base_dlc_bottom_dialog, null, false, component);
  }

  public static BaseDlcBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDlcBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a base_dlc_bottom_dialog inflation, because the cast assumes
    // the binding found for it matches this layout.
    return (BaseDlcBottomDialogBinding)bind(component, view, R.layout.base_dlc_bottom_dialog);
  }
}
