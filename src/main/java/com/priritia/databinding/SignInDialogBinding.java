/*
 * Gives typed access to the four views of the sign-in dialog layout: the root ConstraintLayout, a
 * background image, the coin text and the confirm text. The inflate overloads all use
 * R.layout.sign_in_dialog through inflateInternal. The bind overloads wrap an already inflated
 * tree. Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). A
 * subclass resolves the views and handles binding state.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class SignInDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * The view references are final and set only here, so callers can hold them for the life of the
   * binding.
   */
  protected SignInDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinTv, TextView confirm, ImageView ivBg, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinTv = coinTv;
    this.confirm = confirm;
    this.ivBg = ivBg;
    this.layout = layout;
  }

  /**
   * attachToRoot true adds the dialog tree to root; false only lets root shape its layout
   * parameters.
   */
  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path of this class inflates the same sign_in_dialog layout.
    return ViewDataBinding.<SignInDialogBinding>inflateInternal(inflater, R.layout.sign_in_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned tree itself.
    return ViewDataBinding.<SignInDialogBinding>inflateInternal(inflater, R.layout.sign_in_dialog, null, false, component);
  }

  public static SignInDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a sign_in_dialog tree, or the cast to this type fails.
    return (SignInDialogBinding)bind(component, view, R.layout.sign_in_dialog);
  }
}
