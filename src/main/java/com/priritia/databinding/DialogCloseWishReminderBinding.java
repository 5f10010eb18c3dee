/*
 * Declares fields for six views of the dialog_close_wish_reminder layout, two ImageViews and four
 * TextViews, with no data variables. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with R.layout.dialog_close_wish_reminder. The bind overloads
 * wrap an existing view through ViewDataBinding.bind. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass finds the views and gives them to the
 * protected constructor, which stores them in final fields.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class DialogCloseWishReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in alphabetical field order, which the subclass must follow when it casts its
   * slots.
   */
  protected DialogCloseWishReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ImageView close, TextView confirm, ImageView img,
      TextView tip2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.img = img;
    this.tip2 = tip2;
    this.title = title;
  }

  @NonNull
  public static DialogCloseWishReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component filled in; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloseWishReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogCloseWishReminderBinding>inflateInternal(inflater, R.layout.dialog_close_wish_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloseWishReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloseWishReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root, for instance as a
    // dialog's content.
    return ViewDataBinding.<DialogCloseWishReminderBinding>inflateInternal(inflater, R.layout.dialog_close_wish_reminder, null, false, component);
  }

  public static DialogCloseWishReminderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloseWishReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCloseWishReminderBinding)bind(component, view, R.layout.dialog_close_wish_reminder);
  }
}
