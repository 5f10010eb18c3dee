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
 * Binding of layout dialog_account_off_mention: one field per view with an id, as the code uses them.
 */
public abstract class DialogAccountOffMentionBinding extends ViewDataBinding {
  /**
   * Same names as four of the confirm dialog's fields, but this layout has only these four ids.
   */
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.TextView content;

  /**
   * Four views, in slot order: cancel, close, confirm, content. _localFieldCount is how many
   * observables the binding watches.
   */
  protected DialogAccountOffMentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      android.widget.ImageView close,
      android.widget.TextView confirm,
      android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
  }

  @NonNull
  public static DialogAccountOffMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot true and a non-null root, the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountOffMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccountOffMentionBinding>inflateInternal(inflater, R.layout.dialog_account_off_mention, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccountOffMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountOffMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned unattached, with no container
    // layout params applied.
    return ViewDataBinding.<DialogAccountOffMentionBinding>inflateInternal(inflater, R.layout.dialog_account_off_mention, null, false, component);
  }

  public static DialogAccountOffMentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountOffMentionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_account_off_mention, and the result is cast to this
    // type.
    return (DialogAccountOffMentionBinding)bind(component, view, R.layout.dialog_account_off_mention);
  }
}
