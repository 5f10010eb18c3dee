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
 * Binding of layout item_article_review: one field per view with an id, as the code uses them.
 */
public abstract class ItemArticleReviewBinding extends ViewDataBinding {
  /**
   * Views with an id in item_article_review. Each is assigned once in the constructor and is never
   * null.
   */
  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * _localFieldCount is the number of observed fields, and the Impl passes 0. The views arrive in
   * the order of their slot numbers in the Impl's mapping table.
   */
  protected ItemArticleReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View line,
      android.widget.TextView tvContent,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  /**
   * Inflates with root's layout parameters and the default component. With attachToRoot true, the
   * view is also added to root.
   */
  @NonNull
  public static ItemArticleReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleReviewBinding>inflateInternal(inflater, R.layout.item_article_review, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters of the XML root are not applied.
   */
  @NonNull
  public static ItemArticleReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleReviewBinding>inflateInternal(inflater, R.layout.item_article_review, null, false, component);
  }

  /**
   * view must be the root of an inflated item_article_review. The result is cast to this type.
   */
  public static ItemArticleReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArticleReviewBinding)bind(component, view, R.layout.item_article_review);
  }
}
