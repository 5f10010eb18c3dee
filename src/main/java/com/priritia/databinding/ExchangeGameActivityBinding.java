/*
 * Declares typed handles for the exchange_game_activity layout: a title bar, two text views and a
 * RecyclerView, each public and final. Callers get an instance from an inflate overload or from
 * bind on an existing view. Each overload ends in ViewDataBinding with the same layout id, and the
 * subclass the library creates supplies the views through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ExchangeGameActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final AppTitleBar titleBar;

  protected ExchangeGameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTv, TextView content, RecyclerView rcv, AppTitleBar titleBar) {
    // _localFieldCount is how many observable fields the subclass watches; the implementation in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.content = content;
    this.rcv = rcv;
    // All four are final and set only here, so they hold whichever views the subclass passed in
    // this parameter order.
    this.titleBar = titleBar;
  }

  @NonNull
  public static ExchangeGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExchangeGameActivityBinding>inflateInternal(inflater, R.layout.exchange_game_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ExchangeGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ExchangeGameActivityBinding>inflateInternal(inflater, R.layout.exchange_game_activity, null, false, component);
  }

  public static ExchangeGameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeGameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id and casts it; a view inflated from a different layout
    // makes the cast fail.
    return (ExchangeGameActivityBinding)bind(component, view, R.layout.exchange_game_activity);
  }
}
