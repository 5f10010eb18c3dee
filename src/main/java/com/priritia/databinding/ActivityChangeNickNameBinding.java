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
 * Binding of layout activity_change_nick_name: one field per view with an id, as the code uses them.
 */
public abstract class ActivityChangeNickNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView editName;

  /**
   * The field has the title bar's own type, so the view in the layout must be that class.
   */
  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * The parameters come in slot order, edit name first and title bar second, matching the
   * subclass's bindings[1] and bindings[2].
   */
  protected ActivityChangeNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView editName,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeNickNameBinding>inflateInternal(inflater, R.layout.activity_change_nick_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates with no parent and never attaches.
    return ViewDataBinding.<ActivityChangeNickNameBinding>inflateInternal(inflater, R.layout.activity_change_nick_name, null, false, component);
  }

  public static ActivityChangeNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_change_nick_name, since the result is cast to this
    // type.
    return (ActivityChangeNickNameBinding)bind(component, view, R.layout.activity_change_nick_name);
  }
}
