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
 * Binding of layout item_holder_rank: one field per view with an id, as the code uses them.
 */
public abstract class ItemHolderRankBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the implementation passes
   * 0.
   */
  protected ItemHolderRankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHolderRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHolderRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the layout id picks the XML and the
    // binding type.
    return ViewDataBinding.<ItemHolderRankBinding>inflateInternal(inflater, R.layout.item_holder_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHolderRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHolderRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: no parent layout params, and the view is not attached.
    return ViewDataBinding.<ItemHolderRankBinding>inflateInternal(inflater, R.layout.item_holder_rank, null, false, component);
  }

  public static ItemHolderRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHolderRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_holder_rank layout.
    return (ItemHolderRankBinding)bind(component, view, R.layout.item_holder_rank);
  }
}
