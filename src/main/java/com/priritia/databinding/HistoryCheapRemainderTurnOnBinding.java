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
 * Binding of layout activity_history_cheap_remainder_turn_on: one field per view with an id, as the code uses them.
 */
public abstract class HistoryCheapRemainderTurnOnBinding extends ViewDataBinding {
  /**
   * Final and non-null. Set once in the constructor from the view with id cl_container, and kept
   * for the lifetime of this binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 0, so no observable is
   * watched.
   */
  protected HistoryCheapRemainderTurnOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
  }

  @NonNull
  public static HistoryCheapRemainderTurnOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent() is null unless a component was set process-wide through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryCheapRemainderTurnOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryCheapRemainderTurnOnBinding>inflateInternal(inflater, R.layout.activity_history_cheap_remainder_turn_on, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryCheapRemainderTurnOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryCheapRemainderTurnOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HistoryCheapRemainderTurnOnBinding>inflateInternal(inflater, R.layout.activity_history_cheap_remainder_turn_on, null, false, component);
  }

  public static HistoryCheapRemainderTurnOnBinding bind(@NonNull View view) {
    // The view must be the root of activity_history_cheap_remainder_turn_on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryCheapRemainderTurnOnBinding bind(@NonNull View view, @Nullable Object component) {
    return (HistoryCheapRemainderTurnOnBinding)bind(component, view, R.layout.activity_history_cheap_remainder_turn_on);
  }
}
