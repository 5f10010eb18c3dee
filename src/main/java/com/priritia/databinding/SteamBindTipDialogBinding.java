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
 * Binding of layout steam_bind_tip_dialog: one field per view with an id, as the code uses them.
 */
public abstract class SteamBindTipDialogBinding extends ViewDataBinding {
  /**
   * A field named bind can sit beside the static bind methods because Java keeps fields and
   * methods in separate namespaces. Views from the static methods are reached as
   * SteamBindTipDialogBinding.bind(view); this view is reached as binding.bind.
   */
  @NonNull
  public final android.view.View bind;

  @NonNull
  public final android.widget.TextView cancel;

  /**
   * The two view arguments are positional: bind first, then cancel, matching slots 1 and 2.
   */
  protected SteamBindTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bind,
      android.widget.TextView cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bind = bind;
    this.cancel = cancel;
  }

  @NonNull
  public static SteamBindTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamBindTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the root layout params are not resolved.
    return ViewDataBinding.<SteamBindTipDialogBinding>inflateInternal(inflater, R.layout.steam_bind_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SteamBindTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamBindTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return ViewDataBinding.<SteamBindTipDialogBinding>inflateInternal(inflater, R.layout.steam_bind_tip_dialog, null, false, component);
  }

  public static SteamBindTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamBindTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a steam_bind_tip_dialog layout; the result is cast to this
    // type.
    return (SteamBindTipDialogBinding)bind(component, view, R.layout.steam_bind_tip_dialog);
  }
}
