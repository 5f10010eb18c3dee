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
 * Binding of layout obnotro_privacy_one_layout: one field per view with an id, as the code uses them.
 */
public abstract class ObnotroPrivacyOneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.TextView content;

  /**
   * Typed as plain View, not TextView, so only View methods are available on it.
   */
  @NonNull
  public final android.view.View disagree;

  @NonNull
  public final android.widget.TextView privacyTitle;

  /**
   * Argument order must match the slot order in sViewsWithIds (agree 1, content 2, disagree 3,
   * privacy_title 4).
   */
  protected ObnotroPrivacyOneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agree,
      android.widget.TextView content,
      android.view.View disagree,
      android.widget.TextView privacyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.content = content;
    this.disagree = disagree;
    this.privacyTitle = privacyTitle;
  }

  @NonNull
  public static ObnotroPrivacyOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. The root, if given, supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroPrivacyOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false it is returned unattached.
    return ViewDataBinding.<ObnotroPrivacyOneLayoutBinding>inflateInternal(inflater, R.layout.obnotro_privacy_one_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ObnotroPrivacyOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroPrivacyOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ObnotroPrivacyOneLayoutBinding>inflateInternal(inflater, R.layout.obnotro_privacy_one_layout, null, false, component);
  }

  public static ObnotroPrivacyOneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObnotroPrivacyOneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding, so the view has to be the root of
    // obnotro_privacy_one_layout.
    return (ObnotroPrivacyOneLayoutBinding)bind(component, view, R.layout.obnotro_privacy_one_layout);
  }
}
