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
 * Binding of layout community_post_select: one field per view with an id, as the code uses them.
 */
public abstract class CommunityPostSelectBinding extends ViewDataBinding {
  /**
   * Only newReply is typed as a TextView. The other six fields are plain View.
   */
  @NonNull
  public final android.view.View all;

  @NonNull
  public final android.view.View like;

  @NonNull
  public final android.view.View newPost;

  @NonNull
  public final android.widget.TextView newReply;

  @NonNull
  public final android.view.View obnotroSelect;

  @NonNull
  public final android.view.View setamSelect;

  @NonNull
  public final android.view.View unLike;

  /**
   * The view arguments follow the field order: all, like, newPost, newReply, obnotroSelect,
   * setamSelect, unLike.
   */
  protected CommunityPostSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View all,
      android.view.View like,
      android.view.View newPost,
      android.widget.TextView newReply,
      android.view.View obnotroSelect,
      android.view.View setamSelect,
      android.view.View unLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.like = like;
    this.newPost = newPost;
    this.newReply = newReply;
    this.obnotroSelect = obnotroSelect;
    this.setamSelect = setamSelect;
    this.unLike = unLike;
  }

  @NonNull
  public static CommunityPostSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityPostSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates community_post_select. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CommunityPostSelectBinding>inflateInternal(inflater, R.layout.community_post_select, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityPostSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityPostSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<CommunityPostSelectBinding>inflateInternal(inflater, R.layout.community_post_select, null, false, component);
  }

  public static CommunityPostSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityPostSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a community_post_select layout, because the result is cast to
    // this type.
    return (CommunityPostSelectBinding)bind(component, view, R.layout.community_post_select);
  }
}
