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
 * Binding of layout my_scoring_detail_item: one field per view with an id, as the code uses them.
 */
public abstract class MyScoringDetailItemBinding extends ViewDataBinding {
  /**
   * The three text views are filled in constructor order from the implementation's id slots.
   */
  @NonNull
  public final android.widget.TextView dateTv;

  @NonNull
  public final android.widget.TextView scoringTv;

  /**
   * Although its name suggests a value, type holds a TextView.
   */
  @NonNull
  public final android.widget.TextView type;

  /**
   * Parameter order is the contract with the implementation's casts. All three are TextView, so a
   * reordering there compiles and runs with the views mixed up.
   */
  protected MyScoringDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dateTv,
      android.widget.TextView scoringTv,
      android.widget.TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.scoringTv = scoringTv;
    this.type = type;
  }

  @NonNull
  public static MyScoringDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the item view to root; false lets root
    // supply only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyScoringDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyScoringDetailItemBinding>inflateInternal(inflater, R.layout.my_scoring_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyScoringDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyScoringDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the view is created detached and without container layout parameters.
    return ViewDataBinding.<MyScoringDetailItemBinding>inflateInternal(inflater, R.layout.my_scoring_detail_item, null, false, component);
  }

  public static MyScoringDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyScoringDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from my_scoring_detail_item.
    return (MyScoringDetailItemBinding)bind(component, view, R.layout.my_scoring_detail_item);
  }
}
