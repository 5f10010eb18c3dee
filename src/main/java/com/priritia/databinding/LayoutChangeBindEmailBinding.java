/*
 * Holds typed references to the nine views of layout_change_bind_email: four EditTexts, four
 * TextViews and one ImageView. An instance is obtained through the inflate overloads, which
 * inflate R.layout.layout_change_bind_email, or through bind on an already inflated tree.
 * ViewDataBinding constructs the concrete subclass on each path. The final fields are assigned
 * once, so the binding stays tied to one view tree.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class LayoutChangeBindEmailBinding extends ViewDataBinding {
  public final ImageView canSee;

  public final TextView confirm;

  public final EditText editEmail;

  public final EditText editEmailNewCode;

  public final EditText editEmailOldCode;

  public final EditText editEmailPsw;

  public final TextView getNewCode;

  public final TextView getOldCode;

  public final TextView tvEmail;

  /**
   * Four parameters are EditTexts and four are TextViews, so the argument order alone decides
   * which view lands in which field. Swapped arguments would still compile.
   */
  protected LayoutChangeBindEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView canSee, TextView confirm, EditText editEmail, EditText editEmailNewCode,
      EditText editEmailOldCode, EditText editEmailPsw, TextView getNewCode, TextView getOldCode,
      TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canSee = canSee;
    this.confirm = confirm;
    this.editEmail = editEmail;
    this.editEmailNewCode = editEmailNewCode;
    this.editEmailOldCode = editEmailOldCode;
    this.editEmailPsw = editEmailPsw;
    this.getNewCode = getNewCode;
    this.getOldCode = getOldCode;
    this.tvEmail = tvEmail;
  }

  @NonNull
  public static LayoutChangeBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component for callers that do not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChangeBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent lends layout parameters to the root. The root is only added to the parent when
    // attachToParent is true.
    return ViewDataBinding.<LayoutChangeBindEmailBinding>inflateInternal(inflater, R.layout.layout_change_bind_email, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutChangeBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChangeBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns a root that is not yet in any container.
    return ViewDataBinding.<LayoutChangeBindEmailBinding>inflateInternal(inflater, R.layout.layout_change_bind_email, null, false, component);
  }

  public static LayoutChangeBindEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChangeBindEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from layout_change_bind_email rather than inflating a new one.
    return (LayoutChangeBindEmailBinding)bind(component, view, R.layout.layout_change_bind_email);
  }
}
