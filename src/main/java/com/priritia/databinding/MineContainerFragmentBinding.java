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
 * Binding of layout mine_container_fragment: one field per view with an id, as the code uses them.
 */
public abstract class MineContainerFragmentBinding extends ViewDataBinding {
  /**
   * The layout has no id'd views the code uses, so only the root is available, through getRoot().
   */
  protected MineContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MineContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineContainerFragmentBinding>inflateInternal(inflater, R.layout.mine_container_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineContainerFragmentBinding>inflateInternal(inflater, R.layout.mine_container_fragment, null, false, component);
  }

  public static MineContainerFragmentBinding bind(@NonNull View view) {
    // Wraps a mine_container_fragment view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineContainerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineContainerFragmentBinding)bind(component, view, R.layout.mine_container_fragment);
  }
}
