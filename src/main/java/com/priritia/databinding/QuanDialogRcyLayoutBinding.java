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
 * Binding of layout quan_dialog_rcy_layout: one field per view with an id, as the code uses them.
 */
public abstract class QuanDialogRcyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeQuan;

  /**
   * The list view of this layout. Its contents are supplied elsewhere.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView quanDialogRcv;

  protected QuanDialogRcyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeQuan,
      androidx.recyclerview.widget.RecyclerView quanDialogRcv) {
    // The fields are final and set once, in the order of bindings[1] and bindings[2].
    super(_bindingComponent, _root, _localFieldCount);
    this.closeQuan = closeQuan;
    this.quanDialogRcv = quanDialogRcv;
  }

  @NonNull
  public static QuanDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuanDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<QuanDialogRcyLayoutBinding>inflateInternal(inflater, R.layout.quan_dialog_rcy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuanDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuanDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so no container resolves the root's layout params.
    return ViewDataBinding.<QuanDialogRcyLayoutBinding>inflateInternal(inflater, R.layout.quan_dialog_rcy_layout, null, false, component);
  }

  /**
   * The view must be the root of quan_dialog_rcy_layout for the cast to hold.
   */
  public static QuanDialogRcyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuanDialogRcyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuanDialogRcyLayoutBinding)bind(component, view, R.layout.quan_dialog_rcy_layout);
  }
}
