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
 * Binding of layout item_account_off_reason: one field per view with an id, as the code uses them.
 */
public abstract class ItemAccountOffReasonBinding extends ViewDataBinding {
  /**
   * Each field is non-null once inflated. Slots 1 to 6 match the parameter order of the
   * constructor.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView checkImg;

  @NonNull
  public final android.view.View line;

  /**
   * Typed as plain View, so callers need a cast for anything beyond View members.
   */
  @NonNull
  public final android.view.View layoutOtherReason;

  @NonNull
  public final android.widget.EditText inputOtherReason;

  @NonNull
  public final android.widget.TextView tvText;

  /**
   * _localFieldCount is 0 for the subclass shown, which has no observable fields. The six views
   * come from slots 1 to 6.
   */
  protected ItemAccountOffReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.ImageView checkImg,
      android.view.View line,
      android.view.View layoutOtherReason,
      android.widget.EditText inputOtherReason,
      android.widget.TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.checkImg = checkImg;
    this.line = line;
    this.layoutOtherReason = layoutOtherReason;
    this.inputOtherReason = inputOtherReason;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemAccountOffReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout params, for
    // example for list rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountOffReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAccountOffReasonBinding>inflateInternal(inflater, R.layout.item_account_off_reason, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountOffReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_* attributes are not applied, and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountOffReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same layout id as the other overloads, so the result type is the same on every path.
    return ViewDataBinding.<ItemAccountOffReasonBinding>inflateInternal(inflater, R.layout.item_account_off_reason, null, false, component);
  }

  public static ItemAccountOffReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountOffReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_account_off_reason inflation; the layout id selects the
    // binding class.
    return (ItemAccountOffReasonBinding)bind(component, view, R.layout.item_account_off_reason);
  }
}
