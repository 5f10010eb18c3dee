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
 * Binding of layout item_message_header: one field per view with an id, as the code uses them.
 */
public abstract class ItemMessageHeaderBinding extends ViewDataBinding {
  /**
   * All three fields are NonNull because the layout always holds tv_settings, setting_img and
   * tv_content.
   */
  @NonNull
  public final android.widget.TextView tvSettings;

  @NonNull
  public final android.widget.ImageView settingImg;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * The parameter order must match slots 1 to 3 as the subclass passes them.
   */
  protected ItemMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSettings,
      android.widget.ImageView settingImg,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSettings = tvSettings;
    this.settingImg = settingImg;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageHeaderBinding>inflateInternal(inflater, R.layout.item_message_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is neither attached nor given a parent, so the root element gets no parent layout
    // params.
    return ViewDataBinding.<ItemMessageHeaderBinding>inflateInternal(inflater, R.layout.item_message_header, null, false, component);
  }

  public static ItemMessageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_message_header layout.
    return (ItemMessageHeaderBinding)bind(component, view, R.layout.item_message_header);
  }
}
