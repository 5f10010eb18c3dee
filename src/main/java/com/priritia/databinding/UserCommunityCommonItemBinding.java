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
 * Binding of layout user_community_common_item: one field per view with an id, as the code uses them.
 */
public abstract class UserCommunityCommonItemBinding extends ViewDataBinding {
  /**
   * Slot 1 of the Impl's bindings array (id amount_tv).
   */
  @NonNull
  public final android.widget.TextView amountTv;

  /**
   * Slot 2 (id game_img).
   */
  @NonNull
  public final android.widget.ImageView gameImg;

  /**
   * Slot 3 (id game_name_tv).
   */
  @NonNull
  public final android.widget.TextView gameNameTv;

  /**
   * Slot 4 (id rank_img).
   */
  @NonNull
  public final android.widget.ImageView rankImg;

  /**
   * Slot 5 (id rank_tv).
   */
  @NonNull
  public final android.widget.TextView rankTv;

  /**
   * Parameter order must match the slot order the Impl passes, 1 through 5; swapping two
   * same-typed views would bind the wrong widget without any error.
   */
  protected UserCommunityCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amountTv,
      android.widget.ImageView gameImg,
      android.widget.TextView gameNameTv,
      android.widget.ImageView rankImg,
      android.widget.TextView rankTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.rankImg = rankImg;
    this.rankTv = rankTv;
  }

  @NonNull
  public static UserCommunityCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCommunityCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; the binding is returned in both
    // cases.
    return ViewDataBinding.<UserCommunityCommonItemBinding>inflateInternal(inflater, R.layout.user_community_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserCommunityCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCommunityCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root's layout params are not resolved.
    return ViewDataBinding.<UserCommunityCommonItemBinding>inflateInternal(inflater, R.layout.user_community_common_item, null, false, component);
  }

  public static UserCommunityCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCommunityCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a user_community_common_item layout.
    return (UserCommunityCommonItemBinding)bind(component, view, R.layout.user_community_common_item);
  }
}
