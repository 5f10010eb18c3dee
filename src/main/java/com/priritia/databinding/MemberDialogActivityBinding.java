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
 * Binding of layout activity_dialog_member: one field per view with an id, as the code uses them.
 */
public abstract class MemberDialogActivityBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id member_dialog_ui.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.vip.ui.dialog.MemberDialogUI memberDialogUi;

  /**
   * Filled from slot 2, the view with id member_dialog_ui_root.
   */
  @NonNull
  public final android.widget.FrameLayout memberDialogUiRoot;

  /**
   * The order here is memberDialogUi then memberDialogUiRoot, matching slots 1 and 2 as the
   * implementation passes them.
   */
  protected MemberDialogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.vip.ui.dialog.MemberDialogUI memberDialogUi,
      android.widget.FrameLayout memberDialogUiRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberDialogUi = memberDialogUi;
    this.memberDialogUiRoot = memberDialogUiRoot;
  }

  @NonNull
  public static MemberDialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, which the deprecated overload lets callers
    // replace.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberDialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberDialogActivityBinding>inflateInternal(inflater, R.layout.activity_dialog_member, root, attachToRoot, component);
  }

  @NonNull
  public static MemberDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and the root
    // stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberDialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MemberDialogActivityBinding>inflateInternal(inflater, R.layout.activity_dialog_member, null, false, component);
  }

  public static MemberDialogActivityBinding bind(@NonNull View view) {
    // Wraps an existing activity_dialog_member view, such as one already set as the content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberDialogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MemberDialogActivityBinding)bind(component, view, R.layout.activity_dialog_member);
  }
}
