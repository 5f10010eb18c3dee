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
 * Binding of layout obnotro_introduce_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ObnotroIntroduceDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.TextView content1;

  @NonNull
  public final android.widget.TextView content2;

  /**
   * The views come in the subclass's slot order. All three are TextView, so a swapped argument
   * compiles and silently mixes the fields.
   */
  protected ObnotroIntroduceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirm,
      android.widget.TextView content1,
      android.widget.TextView content2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.content1 = content1;
    this.content2 = content2;
  }

  @NonNull
  public static ObnotroIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's default component stands in when no component is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ObnotroIntroduceDialogBinding>inflateInternal(inflater, R.layout.obnotro_introduce_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ObnotroIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the view detached and without container layout params.
    return ViewDataBinding.<ObnotroIntroduceDialogBinding>inflateInternal(inflater, R.layout.obnotro_introduce_dialog, null, false, component);
  }

  public static ObnotroIntroduceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObnotroIntroduceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an obnotro_introduce_dialog layout.
    return (ObnotroIntroduceDialogBinding)bind(component, view, R.layout.obnotro_introduce_dialog);
  }
}
