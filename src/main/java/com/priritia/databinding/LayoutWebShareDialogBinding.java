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
 * Binding of layout layout_web_share_dialog: one field per view with an id, as the code uses them.
 */
public abstract class LayoutWebShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.view.View copyLink;

  @NonNull
  public final android.view.View shareMoment;

  @NonNull
  public final android.view.View shareQq;

  @NonNull
  public final android.widget.TextView wechatText;

  @NonNull
  public final android.view.View weibo;

  /**
   * Arguments are stored in the order given. cancel and wechatText have the same type, and so do
   * copyLink, shareMoment, shareQq and weibo, so swapped arguments still compile and bind the
   * wrong view.
   */
  protected LayoutWebShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      android.view.View copyLink,
      android.view.View shareMoment,
      android.view.View shareQq,
      android.widget.TextView wechatText,
      android.view.View weibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.copyLink = copyLink;
    this.shareMoment = shareMoment;
    this.shareQq = shareQq;
    this.wechatText = wechatText;
    this.weibo = weibo;
  }

  @NonNull
  public static LayoutWebShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<LayoutWebShareDialogBinding>inflateInternal(inflater, R.layout.layout_web_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWebShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and nothing is attached, so the view has no parent layout parameters
    // until a caller adds it.
    return ViewDataBinding.<LayoutWebShareDialogBinding>inflateInternal(inflater, R.layout.layout_web_share_dialog, null, false, component);
  }

  public static LayoutWebShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_web_share_dialog. The cast depends on the result being this
    // type.
    return (LayoutWebShareDialogBinding)bind(component, view, R.layout.layout_web_share_dialog);
  }
}
