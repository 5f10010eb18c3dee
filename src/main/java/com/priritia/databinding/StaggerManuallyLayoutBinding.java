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
 * Binding of layout stagger_manually_layout: one field per view with an id, as the code uses them.
 */
public abstract class StaggerManuallyLayoutBinding extends ViewDataBinding {
  /**
   * No views carry ids here, so there are no view fields to pass in.
   */
  protected StaggerManuallyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StaggerManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaggerManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the layout's root params go unresolved.
    return ViewDataBinding.<StaggerManuallyLayoutBinding>inflateInternal(inflater, R.layout.stagger_manually_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StaggerManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaggerManuallyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always uses a null parent and false, so the result is never attached.
    return ViewDataBinding.<StaggerManuallyLayoutBinding>inflateInternal(inflater, R.layout.stagger_manually_layout, null, false, component);
  }

  public static StaggerManuallyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaggerManuallyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a stagger_manually_layout layout; the result is cast to this
    // type.
    return (StaggerManuallyLayoutBinding)bind(component, view, R.layout.stagger_manually_layout);
  }
}
