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
 * Binding of layout community_theme_img_item: one field per view with an id, as the code uses them.
 */
public abstract class CommunityThemeImgItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView communityImg;

  @NonNull
  public final android.widget.TextView tvMore;

  /**
   * Each field is final and set only here. The parameter order must match the slot casts in the
   * subclass: image first, then text.
   */
  protected CommunityThemeImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView communityImg,
      android.widget.TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityImg = communityImg;
    this.tvMore = tvMore;
  }

  @NonNull
  public static CommunityThemeImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityThemeImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityThemeImgItemBinding>inflateInternal(inflater, R.layout.community_theme_img_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityThemeImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityThemeImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // comes back detached.
    return ViewDataBinding.<CommunityThemeImgItemBinding>inflateInternal(inflater, R.layout.community_theme_img_item, null, false, component);
  }

  /**
   * The view must be the root of community_theme_img_item. The result is cast to this type.
   */
  public static CommunityThemeImgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityThemeImgItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommunityThemeImgItemBinding)bind(component, view, R.layout.community_theme_img_item);
  }
}
