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
 * Binding of layout community_group_item: one field per view with an id, as the code uses them.
 */
public abstract class CommunityGroupItemBinding extends ViewDataBinding {
  /**
   * Four views with ids in community_group_item, each held from creation on.
   */
  @NonNull
  public final android.widget.TextView attentionAmount;

  @NonNull
  public final android.widget.TextView cardTv;

  /**
   * The only ImageView among these fields. The other three are TextViews.
   */
  @NonNull
  public final android.widget.ImageView groupImg;

  @NonNull
  public final android.widget.TextView groupName;

  /**
   * The view arguments follow the field order, which is also the order of slots 1 to 4 in the
   * subclass.
   */
  protected CommunityGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView attentionAmount,
      android.widget.TextView cardTv,
      android.widget.ImageView groupImg,
      android.widget.TextView groupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attentionAmount = attentionAmount;
    this.cardTv = cardTv;
    this.groupImg = groupImg;
    this.groupName = groupName;
  }

  @NonNull
  public static CommunityGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityGroupItemBinding>inflateInternal(inflater, R.layout.community_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root gets no layout parameters from one here.
    return ViewDataBinding.<CommunityGroupItemBinding>inflateInternal(inflater, R.layout.community_group_item, null, false, component);
  }

  public static CommunityGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a community_group_item layout.
    return (CommunityGroupItemBinding)bind(component, view, R.layout.community_group_item);
  }
}
