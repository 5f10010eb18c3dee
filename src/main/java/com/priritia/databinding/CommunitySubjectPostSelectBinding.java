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
 * Binding of layout community_subject_post_select: one field per view with an id, as the code uses them.
 */
public abstract class CommunitySubjectPostSelectBinding extends ViewDataBinding {
  /**
   * cancel is the only TextView here. The other fields are plain View.
   */
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.view.View newPost;

  /**
   * Here newReply is a plain View, while in CommunityPostSelectBinding the field of the same name
   * is a TextView.
   */
  @NonNull
  public final android.view.View newReply;

  @NonNull
  public final android.view.View obnotroSelect;

  @NonNull
  public final android.view.View recommendPost;

  /**
   * The view arguments follow the field order: cancel, newPost, newReply, obnotroSelect,
   * recommendPost.
   */
  protected CommunitySubjectPostSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      android.view.View newPost,
      android.view.View newReply,
      android.view.View obnotroSelect,
      android.view.View recommendPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.newPost = newPost;
    this.newReply = newReply;
    this.obnotroSelect = obnotroSelect;
    this.recommendPost = recommendPost;
  }

  @NonNull
  public static CommunitySubjectPostSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySubjectPostSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates community_subject_post_select. With attachToRoot true, the result is also added to
    // root.
    return ViewDataBinding.<CommunitySubjectPostSelectBinding>inflateInternal(inflater, R.layout.community_subject_post_select, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySubjectPostSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySubjectPostSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root has no layout parameters from one.
    return ViewDataBinding.<CommunitySubjectPostSelectBinding>inflateInternal(inflater, R.layout.community_subject_post_select, null, false, component);
  }

  public static CommunitySubjectPostSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunitySubjectPostSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a community_subject_post_select layout.
    return (CommunitySubjectPostSelectBinding)bind(component, view, R.layout.community_subject_post_select);
  }
}
