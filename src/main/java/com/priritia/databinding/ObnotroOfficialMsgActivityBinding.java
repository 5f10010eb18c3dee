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
 * Binding of layout activity_official_msg: one field per view with an id, as the code uses them.
 */
public abstract class ObnotroOfficialMsgActivityBinding extends ViewDataBinding {
  /**
   * Holds the view with id layout_container. It is assigned once in the constructor.
   */
  @NonNull
  public final android.widget.FrameLayout layoutContainer;

  protected ObnotroOfficialMsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static ObnotroOfficialMsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload supplies the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroOfficialMsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only provides layout parameters, and the inflated view
    // stays unattached.
    return ViewDataBinding.<ObnotroOfficialMsgActivityBinding>inflateInternal(inflater, R.layout.activity_official_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ObnotroOfficialMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroOfficialMsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view has no parent.
    return ViewDataBinding.<ObnotroOfficialMsgActivityBinding>inflateInternal(inflater, R.layout.activity_official_msg, null, false, component);
  }

  public static ObnotroOfficialMsgActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObnotroOfficialMsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must come from activity_official_msg for
    // the cast to hold.
    return (ObnotroOfficialMsgActivityBinding)bind(component, view, R.layout.activity_official_msg);
  }
}
