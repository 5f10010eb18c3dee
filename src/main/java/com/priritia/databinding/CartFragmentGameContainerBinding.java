/*
 * Exposes the four views of the cart_fragment_game_container layout as final fields and provides
 * factories that inflate that layout or bind to a view already built from it. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to those
 * with one. Those pass R.layout.cart_fragment_game_container to inflateInternal or bind. A
 * subclass's constructor locates the views and passes them in.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class CartFragmentGameContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cartRefreshLayout;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbCount;

  @NonNull
  public final RadioGroup rgChangeGameType;

  /**
   * View arguments arrive in alphabetical field order; swapping the two RadioButton arguments
   * would still compile and wire rbAll and rbCount to each other's views.
   */
  protected CartFragmentGameContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cartRefreshLayout, RadioButton rbAll, RadioButton rbCount,
      RadioGroup rgChangeGameType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartRefreshLayout = cartRefreshLayout;
    this.rbAll = rbAll;
    this.rbCount = rbCount;
    this.rgChangeGameType = rgChangeGameType;
  }

  /**
   * attachToRoot true adds the inflated views to root; false uses root only for layout parameters.
   */
  @NonNull
  public static CartFragmentGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartFragmentGameContainerBinding>inflateInternal(inflater, R.layout.cart_fragment_game_container, root, attachToRoot, component);
  }

  @NonNull
  public static CartFragmentGameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the first overload with no parent and no attachment.
    return ViewDataBinding.<CartFragmentGameContainerBinding>inflateInternal(inflater, R.layout.cart_fragment_game_container, null, false, component);
  }

  public static CartFragmentGameContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartFragmentGameContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for the layout id.
    return (CartFragmentGameContainerBinding)bind(component, view, R.layout.cart_fragment_game_container);
  }
}
