/*
 * Exposes the root view of the activity_email_bind_update layout, typed as EmailBindUpdateUI, as a
 * single public field. Each inflate overload ends in inflateInternal with that layout resource.
 * The overloads without a component argument supply DataBindingUtil's default component, and those
 * without a parent inflate detached. bind wraps a view that is already inflated from the same
 * layout.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.settings.kit.EmailBindUpdateUI;

public abstract class EmailBindUpdateActivityBinding extends ViewDataBinding {
  @NonNull
  public final EmailBindUpdateUI bindEmailView;

  protected EmailBindUpdateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmailBindUpdateUI bindEmailView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, here; the subclass passes the view it found while mapping the tree.
    this.bindEmailView = bindEmailView;
  }

  @NonNull
  public static EmailBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths inflate the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmailBindUpdateActivityBinding>inflateInternal(inflater, R.layout.activity_email_bind_update, root, attachToRoot, component);
  }

  @NonNull
  public static EmailBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<EmailBindUpdateActivityBinding>inflateInternal(inflater, R.layout.activity_email_bind_update, null, false, component);
  }

  public static EmailBindUpdateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmailBindUpdateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id; the cast succeeds only if the view
    // was inflated from this layout.
    return (EmailBindUpdateActivityBinding)bind(component, view, R.layout.activity_email_bind_update);
  }
}
