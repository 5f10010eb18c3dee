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
 * Binding of layout cart_valid_item: one field per view with an id, as the code uses them.
 */
public abstract class CartValidItemBinding extends ViewDataBinding {
  /**
   * All four views are non-null because cart_valid_item carries these ids. The Impl fills them
   * from slots 1 to 4 in declaration order.
   */
  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView status;

  /**
   * Argument order must match the Impl's casts of bindings[1] to bindings[4]. ivCheck and image
   * are both ImageView, so swapping them compiles but binds the wrong views.
   */
  protected CartValidItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCheck,
      android.widget.TextView title,
      android.widget.ImageView image,
      android.widget.TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.title = title;
    this.image = image;
    this.status = status;
  }

  @NonNull
  public static CartValidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartValidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding still wraps the layout's
    // own root.
    return ViewDataBinding.<CartValidItemBinding>inflateInternal(inflater, R.layout.cart_valid_item, root, attachToRoot, component);
  }

  @NonNull
  public static CartValidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartValidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes stay unapplied until the view is attached.
    return ViewDataBinding.<CartValidItemBinding>inflateInternal(inflater, R.layout.cart_valid_item, null, false, component);
  }

  public static CartValidItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartValidItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cart_valid_item.
    return (CartValidItemBinding)bind(component, view, R.layout.cart_valid_item);
  }
}
