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
 * Binding of layout activity_operate_image_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ActivityOperateImageDialogBinding extends ViewDataBinding {
  /**
   * No view in this layout has an id, so there are no view fields. Only the observed-field count
   * is passed on.
   */
  protected ActivityOperateImageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOperateImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOperateImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOperateImageDialogBinding>inflateInternal(inflater, R.layout.activity_operate_image_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOperateImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOperateImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attachToRoot false leaves attaching the root to the caller.
    return ViewDataBinding.<ActivityOperateImageDialogBinding>inflateInternal(inflater, R.layout.activity_operate_image_dialog, null, false, component);
  }

  public static ActivityOperateImageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOperateImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_operate_image_dialog for the cast to hold.
    return (ActivityOperateImageDialogBinding)bind(component, view, R.layout.activity_operate_image_dialog);
  }
}
