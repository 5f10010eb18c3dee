/*
 * Declares typed handles for the fragment_account_safe layout: a RecyclerView and an AppTitleBar,
 * both public and final. The inflate and bind overloads all go through ViewDataBinding with this
 * layout id. The overloads without a component supply the default one, and the library-created
 * subclass fills the fields through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class FragmentAccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final AppTitleBar titleBar;

  protected FragmentAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv, AppTitleBar titleBar) {
    // The base takes the component, root and observable field count before the view handles are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountSafeBinding>inflateInternal(inflater, R.layout.fragment_account_safe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<FragmentAccountSafeBinding>inflateInternal(inflater, R.layout.fragment_account_safe, null, false, component);
  }

  public static FragmentAccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast fails for a view inflated from a different
    // layout.
    return (FragmentAccountSafeBinding)bind(component, view, R.layout.fragment_account_safe);
  }
}
