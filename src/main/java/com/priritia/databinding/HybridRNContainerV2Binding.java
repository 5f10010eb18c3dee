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
 * Binding of layout activity_rn_container_v2: one field per view with an id, as the code uses them.
 */
public abstract class HybridRNContainerV2Binding extends ViewDataBinding {
  /**
   * Non-null once the layout is inflated or bound.
   */
  @NonNull
  public final android.widget.FrameLayout layoutRnContainer;

  /**
   * The subclass here passes 0 observable fields; layoutRnContainer comes from slot 1 of its
   * bindings.
   */
  protected HybridRNContainerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout layoutRnContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRnContainer = layoutRnContainer;
  }

  @NonNull
  public static HybridRNContainerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. root gives layout params, and the view is added to it
    // only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HybridRNContainerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HybridRNContainerV2Binding>inflateInternal(inflater, R.layout.activity_rn_container_v2, root, attachToRoot, component);
  }

  @NonNull
  public static HybridRNContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HybridRNContainerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
    return ViewDataBinding.<HybridRNContainerV2Binding>inflateInternal(inflater, R.layout.activity_rn_container_v2, null, false, component);
  }

  public static HybridRNContainerV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HybridRNContainerV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Only works on a view inflated from activity_rn_container_v2; the layout id chooses the
    // binding class.
    return (HybridRNContainerV2Binding)bind(component, view, R.layout.activity_rn_container_v2);
  }
}
