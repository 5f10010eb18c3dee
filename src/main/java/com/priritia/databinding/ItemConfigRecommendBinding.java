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
 * Binding of layout item_config_recommend: one field per view with an id, as the code uses them.
 */
public abstract class ItemConfigRecommendBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the implementation passes
   * 0 because this layout binds none.
   */
  protected ItemConfigRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemConfigRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component. root only lends layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent. The layout id fixes both the inflated XML
    // and the binding type returned.
    return ViewDataBinding.<ItemConfigRecommendBinding>inflateInternal(inflater, R.layout.item_config_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfigRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the view gets no parent layout params and stays detached.
    return ViewDataBinding.<ItemConfigRecommendBinding>inflateInternal(inflater, R.layout.item_config_recommend, null, false, component);
  }

  public static ItemConfigRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an inflated item_config_recommend layout for this cast to hold.
    return (ItemConfigRecommendBinding)bind(component, view, R.layout.item_config_recommend);
  }
}
