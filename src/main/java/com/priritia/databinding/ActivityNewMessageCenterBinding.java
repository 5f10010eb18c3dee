/*
 * Binding for activity_new_message_center that exposes a title bar, three pairs of label and
 * content TextViews for replies, mentions and likes, and a RecyclerView inside a
 * SmartRefreshLayout. The inflate overloads build the tree from the layout, and bind wraps an
 * existing one. The overloads without a component fill in DataBindingUtil's default component and
 * delegate, so every path ends in ViewDataBinding's inflateInternal or inherited bind.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityNewMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView likeContent;

  @NonNull
  public final TextView mentionContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMention;

  @NonNull
  public final TextView tvReply;

  /**
   * Stores each view after the base class takes the component, root and local field count. Six
   * parameters are TextViews, so the order must match the subclass's casts exactly; a swap
   * compiles but puts the wrong view in a field.
   */
  protected ActivityNewMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView likeContent, TextView mentionContent, RecyclerView recyclerview,
      SmartRefreshLayout refreshLayout, TextView replyContent, AppTitleBar titleBar,
      TextView tvLike, TextView tvMention, TextView tvReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeContent = likeContent;
    this.mentionContent = mentionContent;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.replyContent = replyContent;
    this.titleBar = titleBar;
    this.tvLike = tvLike;
    this.tvMention = tvMention;
    this.tvReply = tvReply;
  }

  @NonNull
  public static ActivityNewMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null root and attachToRoot false, so the caller
    // must attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMessageCenterBinding>inflateInternal(inflater, R.layout.activity_new_message_center, null, false, component);
  }

  @NonNull
  public static ActivityNewMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root; otherwise root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMessageCenterBinding>inflateInternal(inflater, R.layout.activity_new_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMessageCenterBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_new_message_center, so its
    // children can be mapped into these fields.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMessageCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind picks the class from the layout id and returns a ViewDataBinding; the
    // cast holds when that id maps to this type.
    return (ActivityNewMessageCenterBinding)bind(component, view, R.layout.activity_new_message_center);
  }
}
