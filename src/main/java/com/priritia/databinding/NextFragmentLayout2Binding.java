/*
 * Gives typed access to the next_fragment_layout2 layout, whose only exposed view is the
 * FrameLayout in rnContainerLayout. NextFragmentLayout2BindingImpl takes that view from slot 0 of
 * the mapped bindings, so it is the layout's root. The static inflate overloads reach
 * ViewDataBinding.inflateInternal, and the bind overloads reach ViewDataBinding.bind. Where no
 * component is given, DataBindingUtil.getDefaultComponent() is filled in.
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

public abstract class NextFragmentLayout2Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout rnContainerLayout;

  /**
   * The container field is assigned once, here, and never changes afterwards.
   */
  protected NextFragmentLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rnContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rnContainerLayout = rnContainerLayout;
  }

  @NonNull
  public static NextFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static NextFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever the caller passes for root and attachToRoot is handed to the layout inflater
    // unchanged; with attachToRoot false the root only supplies layout params.
    return ViewDataBinding.<NextFragmentLayout2Binding>inflateInternal(inflater, R.layout.next_fragment_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static NextFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned FrameLayout has no parent and must be added
    // by the caller.
    return ViewDataBinding.<NextFragmentLayout2Binding>inflateInternal(inflater, R.layout.next_fragment_layout2, null, false, component);
  }

  @NonNull
  public static NextFragmentLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static NextFragmentLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a next_fragment_layout2 layout, because the layout id decides
    // which binding the library builds before this cast.
    return (NextFragmentLayout2Binding)bind(component, view, R.layout.next_fragment_layout2);
  }
}
