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
 * Binding of layout guess_interest_item: one field per view with an id, as the code uses them.
 */
public abstract class GuessInterestItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView interestTv;

  @Bindable
  protected com.priritia.sonkwoandroid.main.bean.GuessInterestBean mInterestBean;

  /**
   * interestTv is the single view with an id. _localFieldCount counts observable fields, not
   * views.
   */
  protected GuessInterestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView interestTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestTv = interestTv;
  }

  /**
   * Implementations store the value and schedule a rebind. Null is allowed.
   */
  public abstract void setInterestBean(@Nullable com.priritia.sonkwoandroid.main.bean.GuessInterestBean interestBean);

  @Nullable
  public com.priritia.sonkwoandroid.main.bean.GuessInterestBean getInterestBean() {
    // Returns the last value set. This is null until setInterestBean is called.
    return mInterestBean;
  }

  @NonNull
  public static GuessInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuessInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout must be guess_interest_item.
    return ViewDataBinding.<GuessInterestItemBinding>inflateInternal(inflater, R.layout.guess_interest_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuessInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuessInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved.
    return ViewDataBinding.<GuessInterestItemBinding>inflateInternal(inflater, R.layout.guess_interest_item, null, false, component);
  }

  public static GuessInterestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuessInterestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of guess_interest_item.
    return (GuessInterestItemBinding)bind(component, view, R.layout.guess_interest_item);
  }
}
