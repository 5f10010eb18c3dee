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
 * Binding of layout obnotro_privacy_two_layout: one field per view with an id, as the code uses them.
 */
public abstract class ObnotroPrivacyTwoLayoutBinding extends ViewDataBinding {
  /**
   * agree2 and disagree2 are plain View, so only View methods apply to them.
   */
  @NonNull
  public final android.view.View agree2;

  @NonNull
  public final android.widget.TextView content2;

  @NonNull
  public final android.view.View disagree2;

  @NonNull
  public final android.widget.TextView privacyTitle2;

  /**
   * Argument order must match the slot order in sViewsWithIds (agree2 1, content2 2, disagree2 3,
   * privacy_title2 4).
   */
  protected ObnotroPrivacyTwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View agree2,
      android.widget.TextView content2,
      android.view.View disagree2,
      android.widget.TextView privacyTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree2 = agree2;
    this.content2 = content2;
    this.disagree2 = disagree2;
    this.privacyTitle2 = privacyTitle2;
  }

  @NonNull
  public static ObnotroPrivacyTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. The root, if given, supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroPrivacyTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view comes back unattached, and the caller must add it.
    return ViewDataBinding.<ObnotroPrivacyTwoLayoutBinding>inflateInternal(inflater, R.layout.obnotro_privacy_two_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ObnotroPrivacyTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroPrivacyTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ObnotroPrivacyTwoLayoutBinding>inflateInternal(inflater, R.layout.obnotro_privacy_two_layout, null, false, component);
  }

  public static ObnotroPrivacyTwoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObnotroPrivacyTwoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding, so the view must be the root of
    // obnotro_privacy_two_layout.
    return (ObnotroPrivacyTwoLayoutBinding)bind(component, view, R.layout.obnotro_privacy_two_layout);
  }
}
