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
 * Binding of layout guess_interest_layout: one field per view with an id, as the code uses them.
 */
public abstract class GuessInterestLayoutBinding extends ViewDataBinding {
  /**
   * Each field holds a view with an id in guess_interest_layout. All are final and set by the
   * constructor.
   */
  @NonNull
  public final android.widget.TextView demandTv;

  @NonNull
  public final android.widget.TextView entryTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView interestRcv;

  /**
   * The view arguments come in the order demandTv, entryTv, interestRcv, which the subclass's
   * casts follow.
   */
  protected GuessInterestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView demandTv,
      android.widget.TextView entryTv,
      androidx.recyclerview.widget.RecyclerView interestRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demandTv = demandTv;
    this.entryTv = entryTv;
    this.interestRcv = interestRcv;
  }

  @NonNull
  public static GuessInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuessInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.guess_interest_layout must match this class, or the cast to this type fails.
    return ViewDataBinding.<GuessInterestLayoutBinding>inflateInternal(inflater, R.layout.guess_interest_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GuessInterestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout parameters stay unset.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuessInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GuessInterestLayoutBinding>inflateInternal(inflater, R.layout.guess_interest_layout, null, false, component);
  }

  public static GuessInterestLayoutBinding bind(@NonNull View view) {
    // The view must be the root of guess_interest_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuessInterestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (GuessInterestLayoutBinding)bind(component, view, R.layout.guess_interest_layout);
  }
}
