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
 * Binding of layout scoring_text_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ScoringTextDialogBinding extends ViewDataBinding {
  /**
   * Never null: the Impl constructor fills each field from a fixed slot of the mapped views.
   */
  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The Impl passes 0 for _localFieldCount, because this layout observes no fields.
   */
  protected ScoringTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agree,
      android.widget.ImageView closeImg,
      android.widget.TextView content,
      android.widget.ImageView img,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.closeImg = closeImg;
    this.content = content;
    this.img = img;
    this.title = title;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ScoringTextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringTextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoringTextDialogBinding>inflateInternal(inflater, R.layout.scoring_text_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the view itself.
   */
  @NonNull
  public static ScoringTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringTextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScoringTextDialogBinding>inflateInternal(inflater, R.layout.scoring_text_dialog, null, false, component);
  }

  /**
   * Only valid when view is the root of scoring_text_dialog, since the result is cast to this
   * type.
   */
  public static ScoringTextDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoringTextDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScoringTextDialogBinding)bind(component, view, R.layout.scoring_text_dialog);
  }
}
