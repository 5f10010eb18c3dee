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
 * Binding of layout activity_photo_pager: one field per view with an id, as the code uses them.
 */
public abstract class PhotoPagerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDownloadImg;

  /**
   * Comes from another package. The layout's tag must name this same class, or the cast in
   * PhotoPagerBindingImpl fails.
   */
  @NonNull
  public final com.obnotro.common.permission.RequestPermissionFloatingTipView requestPermissionTip;

  @NonNull
  public final android.widget.TextView tvPageIndex;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpPhotoPager;

  /**
   * Each field is set once here and holds the view with the matching id for the binding's
   * lifetime.
   */
  protected PhotoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDownloadImg,
      com.obnotro.common.permission.RequestPermissionFloatingTipView requestPermissionTip,
      android.widget.TextView tvPageIndex,
      androidx.viewpager2.widget.ViewPager2 vpPhotoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownloadImg = ivDownloadImg;
    this.requestPermissionTip = requestPermissionTip;
    this.tvPageIndex = tvPageIndex;
    this.vpPhotoPager = vpPhotoPager;
  }

  @NonNull
  public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<PhotoPagerBinding>inflateInternal(inflater, R.layout.activity_photo_pager, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params.
    return ViewDataBinding.<PhotoPagerBinding>inflateInternal(inflater, R.layout.activity_photo_pager, null, false, component);
  }

  public static PhotoPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_photo_pager, inflated with data binding.
    return (PhotoPagerBinding)bind(component, view, R.layout.activity_photo_pager);
  }
}
