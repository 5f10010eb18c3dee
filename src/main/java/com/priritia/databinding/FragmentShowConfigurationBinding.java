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
 * Binding of layout fragment_show_configuration: one field per view with an id, as the code uses them.
 */
public abstract class FragmentShowConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBody;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clChange;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clError;

  /**
   * error is typed as a plain View, so any view type with that id is accepted.
   */
  @NonNull
  public final android.view.View error;

  @NonNull
  public final android.widget.TextView tvCpu;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvGpu;

  @NonNull
  public final android.widget.TextView tvMemory;

  @NonNull
  public final android.widget.TextView levelTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLevel;

  /**
   * The parameters follow array slots 1 to 10 in the subclass call. levelTv and clLevel come last,
   * at 9 and 10. Reordering them without changing that call would give views to the wrong fields.
   */
  protected FragmentShowConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clBody,
      androidx.constraintlayout.widget.ConstraintLayout clChange,
      androidx.constraintlayout.widget.ConstraintLayout clError,
      android.view.View error,
      android.widget.TextView tvCpu,
      android.widget.TextView tvDescription,
      android.widget.TextView tvGpu,
      android.widget.TextView tvMemory,
      android.widget.TextView levelTv,
      androidx.constraintlayout.widget.ConstraintLayout clLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignment order does not need to follow the parameter order. Each final field is set
    // once, by name.
    this.levelTv = levelTv;
    this.clLevel = clLevel;
    this.clBody = clBody;
    this.clChange = clChange;
    this.clError = clError;
    this.error = error;
    this.tvCpu = tvCpu;
    this.tvDescription = tvDescription;
    this.tvGpu = tvGpu;
    this.tvMemory = tvMemory;
  }

  @NonNull
  public static FragmentShowConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentShowConfigurationBinding>inflateInternal(inflater, R.layout.fragment_show_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's layout_ attributes are not applied until it is added
    // somewhere.
    return ViewDataBinding.<FragmentShowConfigurationBinding>inflateInternal(inflater, R.layout.fragment_show_configuration, null, false, component);
  }

  public static FragmentShowConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_show_configuration.
    return (FragmentShowConfigurationBinding)bind(component, view, R.layout.fragment_show_configuration);
  }
}
