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
 * Binding of layout guess_like_item: one field per view with an id, as the code uses them.
 */
public abstract class GuessLikeItemBinding extends ViewDataBinding {
  /**
   * The fields are in name order. The subclass maps them from slots in layout order.
   */
  @NonNull
  public final android.widget.TextView addCart;

  @NonNull
  public final android.widget.FrameLayout containerCombinedPriceView;

  @NonNull
  public final android.widget.TextView gameName;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView keyType;

  /**
   * rlRecommend is a LinearLayout with an id. The subclass passes slot 0 here, so it is the root
   * view.
   */
  @NonNull
  public final android.widget.LinearLayout rlRecommend;

  @NonNull
  public final android.widget.TextView tvCountPercent;

  @NonNull
  public final android.widget.TextView tvTopLeftLabel;

  /**
   * The parameter order matches the field order. The subclass passes bindings[5], [4], [3], [1],
   * [2], [0], [6], [7] to fit it.
   */
  protected GuessLikeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addCart,
      android.widget.FrameLayout containerCombinedPriceView,
      android.widget.TextView gameName,
      android.widget.ImageView image,
      android.widget.ImageView keyType,
      android.widget.LinearLayout rlRecommend,
      android.widget.TextView tvCountPercent,
      android.widget.TextView tvTopLeftLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCart = addCart;
    this.containerCombinedPriceView = containerCombinedPriceView;
    this.gameName = gameName;
    this.image = image;
    this.keyType = keyType;
    this.rlRecommend = rlRecommend;
    this.tvCountPercent = tvCountPercent;
    this.tvTopLeftLabel = tvTopLeftLabel;
  }

  @NonNull
  public static GuessLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuessLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.guess_like_item must be the layout these eight views came from.
    return ViewDataBinding.<GuessLikeItemBinding>inflateInternal(inflater, R.layout.guess_like_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuessLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuessLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GuessLikeItemBinding>inflateInternal(inflater, R.layout.guess_like_item, null, false, component);
  }

  public static GuessLikeItemBinding bind(@NonNull View view) {
    // The view must be the root of guess_like_item, that is the rlRecommend view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuessLikeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (GuessLikeItemBinding)bind(component, view, R.layout.guess_like_item);
  }
}
