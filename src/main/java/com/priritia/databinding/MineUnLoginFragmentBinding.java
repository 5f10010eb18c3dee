/*
 * Gives typed access to the six id-bearing views of mine_un_login_fragment through final fields
 * that the protected constructor fills once. The inflate overloads pass
 * R.layout.mine_un_login_fragment to ViewDataBinding.inflateInternal, and bind wraps a tree
 * already inflated from that layout. The non-deprecated variants supply DataBindingUtil's default
 * component.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public abstract class MineUnLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView describeTv;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final RecyclerView usuallyRcy;

  @NonNull
  public final TextView usuallyTxt;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Views come in positionally, in alphabetical field order. Four of them are TextView, so
   * swapping two arguments would compile yet bind the wrong view.
   */
  protected MineUnLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView describeTv, LinearLayoutCompat headerLayout, TextView loginRegister,
      RecyclerView usuallyRcy, TextView usuallyTxt, TextView welcomeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describeTv = describeTv;
    this.headerLayout = headerLayout;
    this.loginRegister = loginRegister;
    this.usuallyRcy = usuallyRcy;
    this.usuallyTxt = usuallyTxt;
    this.welcomeTv = welcomeTv;
  }

  @NonNull
  public static MineUnLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineUnLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only provides layout
    // params.
    return ViewDataBinding.<MineUnLoginFragmentBinding>inflateInternal(inflater, R.layout.mine_un_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineUnLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineUnLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must place the returned root view.
    return ViewDataBinding.<MineUnLoginFragmentBinding>inflateInternal(inflater, R.layout.mine_un_login_fragment, null, false, component);
  }

  public static MineUnLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineUnLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view, and the cast narrows the
    // result to this type.
    return (MineUnLoginFragmentBinding)bind(component, view, R.layout.mine_un_login_fragment);
  }
}
