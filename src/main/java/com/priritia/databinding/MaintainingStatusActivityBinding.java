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
 * Binding of layout activity_maintaining_status: one field per view with an id, as the code uses them.
 */
public abstract class MaintainingStatusActivityBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this. The layout has no view with an id, so no view field is held
   * here.
   */
  protected MaintainingStatusActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MaintainingStatusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the app-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaintainingStatusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params only; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<MaintainingStatusActivityBinding>inflateInternal(inflater, R.layout.activity_maintaining_status, root, attachToRoot, component);
  }

  @NonNull
  public static MaintainingStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaintainingStatusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout_ attributes on the root element get no LayoutParams until the view is
    // added somewhere.
    return ViewDataBinding.<MaintainingStatusActivityBinding>inflateInternal(inflater, R.layout.activity_maintaining_status, null, false, component);
  }

  public static MaintainingStatusActivityBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_maintaining_status.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaintainingStatusActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MaintainingStatusActivityBinding)bind(component, view, R.layout.activity_maintaining_status);
  }
}
