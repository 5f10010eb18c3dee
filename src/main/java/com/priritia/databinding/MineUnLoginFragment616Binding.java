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
 * Binding of layout mine_un_login_fragment_6_16: one field per view with an id, as the code uses them.
 */
public abstract class MineUnLoginFragment616Binding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the implementation's bindings array, the only view this layout maps by
   * id.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mine.v2.MineUnLoginUI unLoginStateRootView;

  /**
   * The implementation passes 0 as _localFieldCount, so this binding watches no observable fields.
   */
  protected MineUnLoginFragment616Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mine.v2.MineUnLoginUI unLoginStateRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unLoginStateRootView = unLoginStateRootView;
  }

  @NonNull
  public static MineUnLoginFragment616Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the view is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineUnLoginFragment616Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineUnLoginFragment616Binding>inflateInternal(inflater, R.layout.mine_un_login_fragment_6_16, root, attachToRoot, component);
  }

  @NonNull
  public static MineUnLoginFragment616Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineUnLoginFragment616Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root view gets no layout parameters from a container and is never
    // attached.
    return ViewDataBinding.<MineUnLoginFragment616Binding>inflateInternal(inflater, R.layout.mine_un_login_fragment_6_16, null, false, component);
  }

  public static MineUnLoginFragment616Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineUnLoginFragment616Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from mine_un_login_fragment_6_16.
    return (MineUnLoginFragment616Binding)bind(component, view, R.layout.mine_un_login_fragment_6_16);
  }
}
