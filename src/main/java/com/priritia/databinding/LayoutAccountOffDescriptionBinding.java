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
 * Binding of layout layout_account_off_description: one field per view with an id, as the code uses them.
 */
public abstract class LayoutAccountOffDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.ImageView imageCheck;

  /**
   * Typed only as View, so layout-specific methods need a cast.
   */
  @NonNull
  public final android.view.View clCheck;

  @NonNull
  public final android.widget.TextView deleteKnow;

  /**
   * The order is confirm, imageCheck, clCheck, deleteKnow. confirm and deleteKnow are both
   * TextViews, so swapping them compiles but binds the wrong views.
   */
  protected LayoutAccountOffDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirm,
      android.widget.ImageView imageCheck,
      android.view.View clCheck,
      android.widget.TextView deleteKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.imageCheck = imageCheck;
    this.clCheck = clCheck;
    this.deleteKnow = deleteKnow;
  }

  @NonNull
  public static LayoutAccountOffDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root gives layout params. The view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountOffDescriptionBinding>inflateInternal(inflater, R.layout.layout_account_off_description, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOffDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached.
    return ViewDataBinding.<LayoutAccountOffDescriptionBinding>inflateInternal(inflater, R.layout.layout_account_off_description, null, false, component);
  }

  public static LayoutAccountOffDescriptionBinding bind(@NonNull View view) {
    // The view must be the root of layout_account_off_description, because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOffDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccountOffDescriptionBinding)bind(component, view, R.layout.layout_account_off_description);
  }
}
