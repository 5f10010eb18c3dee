package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout home_active_item: one field per view with an id, as the code uses them.
 */
public abstract class HomeActiveItemBinding extends ViewDataBinding {
  /**
   * Non-null and fixed at construction, from ids active_item_img and layout_active_item_img.
   */
  @NonNull
  public final android.widget.ImageView activeItemImg;

  @NonNull
  public final android.widget.FrameLayout layoutActiveItemImg;

  /**
   * Observable through BR.activeBean. It is null until setActiveBean is called.
   */
  @Bindable
  protected com.priritia.sonkwoandroid.home.bean.ActiveBean mActiveBean;

  protected HomeActiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView activeItemImg,
      android.widget.FrameLayout layoutActiveItemImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeItemImg = activeItemImg;
    this.layoutActiveItemImg = layoutActiveItemImg;
  }

  /**
   * The implementation stores the bean, marks it dirty, notifies BR.activeBean and asks for a
   * rebind. Null is allowed.
   */
  public abstract void setActiveBean(@Nullable com.priritia.sonkwoandroid.home.bean.ActiveBean activeBean);

  @Nullable
  public com.priritia.sonkwoandroid.home.bean.ActiveBean getActiveBean() {
    // Returns the last value passed to setActiveBean, or null if none has been passed.
    return mActiveBean;
  }

  @NonNull
  public static HomeActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given and attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeActiveItemBinding>inflateInternal(inflater, R.layout.home_active_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeActiveItemBinding>inflateInternal(inflater, R.layout.home_active_item, null, false, component);
  }

  public static HomeActiveItemBinding bind(@NonNull View view) {
    // The view must be the root of home_active_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeActiveItemBinding)bind(component, view, R.layout.home_active_item);
  }
}
