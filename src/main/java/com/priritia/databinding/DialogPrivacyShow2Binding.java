/*
 * Holds typed references to the five views of the dialog_privacy_show2 layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument fetches the default binding component and forwards to its
 * deprecated twin. The inflate twins pass R.layout.dialog_privacy_show2 to
 * ViewDataBinding.inflateInternal, and the bind twin passes it to ViewDataBinding's bind. The view
 * fields are final and are filled once, through the protected constructor, by the concrete
 * subclass.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class DialogPrivacyShow2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final LinearLayout llBtnBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this. The five views must be passed in this parameter order, because each
   * is stored unchanged in the final field of the same name and cannot be reassigned later.
   */
  protected DialogPrivacyShow2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAgree, TextView btnDisagree, LinearLayout llBtnBottom, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.llBtnBottom = llBtnBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPrivacyShow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrivacyShow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, following the usual LayoutInflater rules.
    return ViewDataBinding.<DialogPrivacyShow2Binding>inflateInternal(inflater, R.layout.dialog_privacy_show2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyShow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrivacyShow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root view is detached and has no
    // parent layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<DialogPrivacyShow2Binding>inflateInternal(inflater, R.layout.dialog_privacy_show2, null, false, component);
  }

  public static DialogPrivacyShow2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyShow2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_privacy_show2, since the layout id passed
    // here is what selects the binding class.
    return (DialogPrivacyShow2Binding)bind(component, view, R.layout.dialog_privacy_show2);
  }
}
