/*
 * Typed binding for the mine fragment layout. Its only exposed view is the FrameLayout named
 * mineFrameLayout. Each static factory adds DataBindingUtil's default component when none is
 * given. It then calls inflateInternal or bind with R.layout.mine_fragment, so the library creates
 * the generated implementation for that layout. The implementation passes the root view itself as
 * the frame layout field.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mineFrameLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The implementation
   * passes 0.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mineFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineFrameLayout = mineFrameLayout;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params for the root. attachToRoot decides whether the root
    // is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller receives an unattached root and must place
    // getRoot() itself.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of a mine_fragment layout, so the library
    // resolves this binding type for it.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
