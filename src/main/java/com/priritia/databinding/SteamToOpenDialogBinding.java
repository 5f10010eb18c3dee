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
 * Binding of layout steam_to_open_dialog: one field per view with an id, as the code uses them.
 */
public abstract class SteamToOpenDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  /**
   * toOpen is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View toOpen;

  /**
   * The subclass passes iv and toOpen in this order.
   */
  protected SteamToOpenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView iv,
      android.view.View toOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.toOpen = toOpen;
  }

  /**
   * This uses the default component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static SteamToOpenDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamToOpenDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null, and the layout id selects the binding class.
    return ViewDataBinding.<SteamToOpenDialogBinding>inflateInternal(inflater, R.layout.steam_to_open_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SteamToOpenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamToOpenDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SteamToOpenDialogBinding>inflateInternal(inflater, R.layout.steam_to_open_dialog, null, false, component);
  }

  /**
   * view must be the root of an inflated steam_to_open_dialog, or the lookup or the cast fails.
   */
  public static SteamToOpenDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamToOpenDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SteamToOpenDialogBinding)bind(component, view, R.layout.steam_to_open_dialog);
  }
}
