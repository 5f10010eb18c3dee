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
 * Binding of layout fragment_base_info: one field per view with an id, as the code uses them.
 */
public abstract class FragmentBaseInfoBinding extends ViewDataBinding {
  /**
   * Eleven views, all final and set once in the constructor from slots 1 to 11.
   */
  @NonNull
  public final android.widget.TextView birthday;

  @NonNull
  public final android.widget.FrameLayout clBirth;

  @NonNull
  public final android.widget.FrameLayout clGender;

  @NonNull
  public final android.widget.FrameLayout clName;

  @NonNull
  public final android.widget.TextView gender;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final com.obnotro.common.permission.RequestPermissionFloatingTipView requestPermissionTip;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvBirthdayTip;

  @NonNull
  public final android.widget.TextView tvNickName;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View baseInfoTipLayout;

  /**
   * Parameters follow slot order 1 to 11, with baseInfoTipLayout last at slot 11. Assignment order
   * in the body does not matter.
   */
  protected FragmentBaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView birthday,
      android.widget.FrameLayout clBirth,
      android.widget.FrameLayout clGender,
      android.widget.FrameLayout clName,
      android.widget.TextView gender,
      android.widget.ImageView headImg,
      com.obnotro.common.permission.RequestPermissionFloatingTipView requestPermissionTip,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvBirthdayTip,
      android.widget.TextView tvNickName,
      android.view.View baseInfoTipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseInfoTipLayout = baseInfoTipLayout;
    this.birthday = birthday;
    this.clBirth = clBirth;
    this.clGender = clGender;
    this.clName = clName;
    this.gender = gender;
    this.headImg = headImg;
    this.requestPermissionTip = requestPermissionTip;
    this.titleBar = titleBar;
    this.tvBirthdayTip = tvBirthdayTip;
    this.tvNickName = tvNickName;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_base_info. With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentBaseInfoBinding>inflateInternal(inflater, R.layout.fragment_base_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no container layout params and is not attached.
    return ViewDataBinding.<FragmentBaseInfoBinding>inflateInternal(inflater, R.layout.fragment_base_info, null, false, component);
  }

  public static FragmentBaseInfoBinding bind(@NonNull View view) {
    // view must be the root of fragment_base_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, which makes this cast hold.
    return (FragmentBaseInfoBinding)bind(component, view, R.layout.fragment_base_info);
  }
}
