/*
 * Holds typed references to the views of the activity_account_safe_v2 layout, exposing its single
 * RecyclerView as a final field. The static inflate overloads build the view tree from that
 * layout, and the bind overloads wrap a view that was already inflated. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated forms that
 * take one.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public abstract class ActivityAccountSafeV2Binding extends ViewDataBinding {
  /**
   * Set once in the constructor; the concrete subclass passes the view that mapBindings found for
   * R.id.main.
   */
  @NonNull
  public final RecyclerView main;

  protected ActivityAccountSafeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
  }

  @NonNull
  public static ActivityAccountSafeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSafeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSafeV2Binding>inflateInternal(inflater, R.layout.activity_account_safe_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSafeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSafeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<ActivityAccountSafeV2Binding>inflateInternal(inflater, R.layout.activity_account_safe_v2, null, false, component);
  }

  public static ActivityAccountSafeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSafeV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for the view, and the result is
    // cast, so the view must come from activity_account_safe_v2.
    return (ActivityAccountSafeV2Binding)bind(component, view, R.layout.activity_account_safe_v2);
  }
}
