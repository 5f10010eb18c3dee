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
 * Binding of layout scrolling_key_layout2: one field per view with an id, as the code uses them.
 */
public abstract class ScrollingKeyLayout2Binding extends ViewDataBinding {
  /**
   * Never null: the view with id hot_key is expected in scrolling_key_layout2.
   */
  @NonNull
  public final android.widget.TextView hotKey;

  /**
   * hotKey is the only view field. _localFieldCount counts observed fields, not views.
   */
  protected ScrollingKeyLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView hotKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotKey = hotKey;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ScrollingKeyLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollingKeyLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScrollingKeyLayout2Binding>inflateInternal(inflater, R.layout.scrolling_key_layout2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the view itself.
   */
  @NonNull
  public static ScrollingKeyLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollingKeyLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScrollingKeyLayout2Binding>inflateInternal(inflater, R.layout.scrolling_key_layout2, null, false, component);
  }

  /**
   * Only valid when view is the root of scrolling_key_layout2, since the result is cast to this
   * type.
   */
  public static ScrollingKeyLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollingKeyLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ScrollingKeyLayout2Binding)bind(component, view, R.layout.scrolling_key_layout2);
  }
}
