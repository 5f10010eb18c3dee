/*
 * Holds typed references to the two id-bearing views of more_img_layout, a TextView and an
 * ImageView, which the protected constructor sets once. Each inflate overload routes to
 * ViewDataBinding.inflateInternal with R.layout.more_img_layout, and bind wraps a view already
 * inflated from that layout. The non-deprecated variants supply DataBindingUtil's default
 * component.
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

public abstract class MoreImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView imgAmount;

  @NonNull
  public final ImageView moreImg;

  /**
   * The two views have different types, so a subclass that passed them in the wrong order would
   * fail to compile.
   */
  protected MoreImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imgAmount, ImageView moreImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAmount = imgAmount;
    this.moreImg = moreImg;
  }

  @NonNull
  public static MoreImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<MoreImgLayoutBinding>inflateInternal(inflater, R.layout.more_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MoreImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the single-argument overload: no parent, and the tree is not attached.
    return ViewDataBinding.<MoreImgLayoutBinding>inflateInternal(inflater, R.layout.more_img_layout, null, false, component);
  }

  public static MoreImgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreImgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and this cast narrows the result to this type.
    return (MoreImgLayoutBinding)bind(component, view, R.layout.more_img_layout);
  }
}
