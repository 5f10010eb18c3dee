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
 * Binding of layout activity_new_account_safe: one field per view with an id, as the code uses them.
 */
public abstract class ActivityNewAccountSafeBinding extends ViewDataBinding {
  /**
   * Assigned from slot 1 with only a cast, so it depends on the layout keeping an element with id
   * rcv.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * The order rcv, titleBar must match the subclass passing slots 1 and 2.
   */
  protected ActivityNewAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcv,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityNewAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root at once, so root must then be non-null.
    return ViewDataBinding.<ActivityNewAccountSafeBinding>inflateInternal(inflater, R.layout.activity_new_account_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewAccountSafeBinding>inflateInternal(inflater, R.layout.activity_new_account_safe, null, false, component);
  }

  public static ActivityNewAccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_new_account_safe.
    return (ActivityNewAccountSafeBinding)bind(component, view, R.layout.activity_new_account_safe);
  }
}
