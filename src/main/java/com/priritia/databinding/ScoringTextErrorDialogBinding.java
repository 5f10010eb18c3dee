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
 * Binding of layout scoring_text_error_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ScoringTextErrorDialogBinding extends ViewDataBinding {
  /**
   * Never null: the Impl constructor fills each field from a fixed slot of the mapped views.
   */
  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView agree;

  /**
   * The Impl passes 0 for _localFieldCount, because this layout observes no fields.
   */
  protected ScoringTextErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeImg,
      android.widget.TextView title,
      android.widget.TextView content,
      android.widget.TextView agree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.title = title;
    this.content = content;
    this.agree = agree;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ScoringTextErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringTextErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoringTextErrorDialogBinding>inflateInternal(inflater, R.layout.scoring_text_error_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the view itself.
   */
  @NonNull
  public static ScoringTextErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringTextErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScoringTextErrorDialogBinding>inflateInternal(inflater, R.layout.scoring_text_error_dialog, null, false, component);
  }

  /**
   * Only valid when view is the root of scoring_text_error_dialog, since the result is cast to
   * this type.
   */
  public static ScoringTextErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoringTextErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScoringTextErrorDialogBinding)bind(component, view, R.layout.scoring_text_error_dialog);
  }
}
