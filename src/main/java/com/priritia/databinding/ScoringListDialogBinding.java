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
 * Binding of layout scoring_list_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ScoringListDialogBinding extends ViewDataBinding {
  /**
   * Never null: the Impl constructor fills each field from a fixed slot of the mapped views.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView errorTips;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRv;

  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.ImageView closeImg;

  /**
   * The Impl passes 0 for _localFieldCount, because this layout observes no fields.
   */
  protected ScoringListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView errorTips,
      androidx.recyclerview.widget.RecyclerView listRv,
      android.widget.TextView agree,
      android.widget.ImageView closeImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.errorTips = errorTips;
    this.listRv = listRv;
    this.agree = agree;
    this.closeImg = closeImg;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ScoringListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoringListDialogBinding>inflateInternal(inflater, R.layout.scoring_list_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the view itself.
   */
  @NonNull
  public static ScoringListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScoringListDialogBinding>inflateInternal(inflater, R.layout.scoring_list_dialog, null, false, component);
  }

  /**
   * Only valid when view is the root of scoring_list_dialog, since the result is cast to this
   * type.
   */
  public static ScoringListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoringListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScoringListDialogBinding)bind(component, view, R.layout.scoring_list_dialog);
  }
}
