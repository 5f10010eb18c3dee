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
 * Binding of layout item_click_item2: one field per view with an id, as the code uses them.
 */
public abstract class ItemClickItem2Binding extends ViewDataBinding {
  /**
   * Holds the last value given to setStaggerItemClickBean, directly or through
   * BR.staggerItemClickBean. It is null until then.
   */
  @Bindable
  protected com.priritia.sonkwoandroid.home.bean.ItemClickBean mStaggerItemClickBean;

  /**
   * The layout has no views with ids, so the constructor takes none.
   */
  protected ItemClickItem2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl stores the value, marks flag bit 0 dirty, announces BR.staggerItemClickBean and
   * requests a rebind.
   */
  public abstract void setStaggerItemClickBean(@Nullable com.priritia.sonkwoandroid.home.bean.ItemClickBean staggerItemClickBean);

  /**
   * May return null if nothing has been set.
   */
  @Nullable
  public com.priritia.sonkwoandroid.home.bean.ItemClickBean getStaggerItemClickBean() {
    return mStaggerItemClickBean;
  }

  /**
   * Inflates with root's layout parameters. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static ItemClickItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClickItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClickItem2Binding>inflateInternal(inflater, R.layout.item_click_item2, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters of the XML root are not applied.
   */
  @NonNull
  public static ItemClickItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClickItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemClickItem2Binding>inflateInternal(inflater, R.layout.item_click_item2, null, false, component);
  }

  /**
   * view must be the root of an inflated item_click_item2. The result is cast to this type.
   */
  public static ItemClickItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClickItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClickItem2Binding)bind(component, view, R.layout.item_click_item2);
  }
}
