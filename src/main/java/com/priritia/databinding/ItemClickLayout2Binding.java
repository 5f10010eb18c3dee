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
 * Binding of layout item_click_layout2: one field per view with an id, as the code uses them.
 */
public abstract class ItemClickLayout2Binding extends ViewDataBinding {
  /**
   * Views with ids in item_click_layout2. Each is assigned once and is never null.
   */
  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemRcy;

  /**
   * The Impl passes 0 for _localFieldCount. closeImg and itemRcy are slots 1 and 2.
   */
  protected ItemClickLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeImg,
      androidx.recyclerview.widget.RecyclerView itemRcy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.itemRcy = itemRcy;
  }

  /**
   * Inflates with root's layout parameters. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static ItemClickLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClickLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClickLayout2Binding>inflateInternal(inflater, R.layout.item_click_layout2, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters of the XML root are not applied.
   */
  @NonNull
  public static ItemClickLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClickLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemClickLayout2Binding>inflateInternal(inflater, R.layout.item_click_layout2, null, false, component);
  }

  /**
   * view must be the root of an inflated item_click_layout2. The result is cast to this type.
   */
  public static ItemClickLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClickLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClickLayout2Binding)bind(component, view, R.layout.item_click_layout2);
  }
}
