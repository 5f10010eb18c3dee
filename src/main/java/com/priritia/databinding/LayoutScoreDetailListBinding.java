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
 * Binding of layout layout_score_detail_list: one field per view with an id, as the code uses them.
 */
public abstract class LayoutScoreDetailListBinding extends ViewDataBinding {
  /**
   * This is set once from bindings slot 1, which the Impl maps to R.id.rcv. It is final and never
   * reassigned.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  /**
   * The subclass hands over the already-mapped RecyclerView. No lookup happens here.
   */
  protected LayoutScoreDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view becomes a child of root.
   */
  @NonNull
  public static LayoutScoreDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScoreDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutScoreDetailListBinding>inflateInternal(inflater, R.layout.layout_score_detail_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller places the root.
   */
  @NonNull
  public static LayoutScoreDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the overload above, with a caller-supplied component.
   */
  @NonNull
  @Deprecated
  public static LayoutScoreDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutScoreDetailListBinding>inflateInternal(inflater, R.layout.layout_score_detail_list, null, false, component);
  }

  /**
   * view should be the root of layout_score_detail_list. The layout id below picks the binding
   * built for it.
   */
  public static LayoutScoreDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScoreDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutScoreDetailListBinding)bind(component, view, R.layout.layout_score_detail_list);
  }
}
