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
 * Binding of layout steam_review_item: one field per view with an id, as the code uses them.
 */
public abstract class SteamReviewItemBinding extends ViewDataBinding {
  /**
   * Each field is final and set once from the constructor parameter of the same name.
   */
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView funny;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView playTime;

  @NonNull
  public final android.widget.TextView tvSuggest;

  @NonNull
  public final android.widget.TextView useful;

  /**
   * The subclass supplies the seven views, and its casts must follow this parameter order.
   */
  protected SteamReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content,
      android.widget.TextView funny,
      android.widget.ImageView image,
      android.widget.TextView name,
      android.widget.TextView playTime,
      android.widget.TextView tvSuggest,
      android.widget.TextView useful) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.funny = funny;
    this.image = image;
    this.name = name;
    this.playTime = playTime;
    this.tvSuggest = tvSuggest;
    this.useful = useful;
  }

  /**
   * This uses the default component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static SteamReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null, and the layout id selects the binding class.
    return ViewDataBinding.<SteamReviewItemBinding>inflateInternal(inflater, R.layout.steam_review_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view takes no layout parameters from a container.
   */
  @NonNull
  public static SteamReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SteamReviewItemBinding>inflateInternal(inflater, R.layout.steam_review_item, null, false, component);
  }

  /**
   * view must be the root of an inflated steam_review_item, or the lookup or the cast fails.
   */
  public static SteamReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SteamReviewItemBinding)bind(component, view, R.layout.steam_review_item);
  }
}
