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
 * Binding of layout fragment_homepage_tab_container: one field per view with an id, as the code uses them.
 */
public abstract class HomepageTabContainerFragmentBinding extends ViewDataBinding {
  /**
   * Set once from the inflated layout and non-null afterwards.
   */
  @NonNull
  public final android.widget.FrameLayout flTabPageContainer;

  /**
   * _localFieldCount is how many observable fields a subclass tracks. The subclass here passes 0.
   */
  protected HomepageTabContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flTabPageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTabPageContainer = flTabPageContainer;
  }

  @NonNull
  public static HomepageTabContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component. When attachToRoot is false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomepageTabContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomepageTabContainerFragmentBinding>inflateInternal(inflater, R.layout.fragment_homepage_tab_container, root, attachToRoot, component);
  }

  @NonNull
  public static HomepageTabContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomepageTabContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout root's layout_* attributes get no layout params to apply to.
    return ViewDataBinding.<HomepageTabContainerFragmentBinding>inflateInternal(inflater, R.layout.fragment_homepage_tab_container, null, false, component);
  }

  public static HomepageTabContainerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomepageTabContainerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_homepage_tab_container inflation, because the layout
    // id picks the binding class cast here.
    return (HomepageTabContainerFragmentBinding)bind(component, view, R.layout.fragment_homepage_tab_container);
  }
}
