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
 * Binding of layout bind_game_info_item: one field per view with an id, as the code uses them.
 */
public abstract class BindGameInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView gameImg;

  @NonNull
  public final android.widget.TextView gameName;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout achievementsLayout;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.TextView tvPercent;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * The parameter order follows the subclass's slots 1 to 8, with gameImg first and progressBar
   * last. Swapping two parameters of the same type compiles but binds the wrong view.
   */
  protected BindGameInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView gameImg,
      android.widget.TextView gameName,
      android.widget.TextView tvTime,
      androidx.constraintlayout.widget.ConstraintLayout achievementsLayout,
      android.widget.TextView tvNum,
      android.widget.ImageView iv,
      android.widget.TextView tvPercent,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameImg = gameImg;
    this.gameName = gameName;
    this.tvTime = tvTime;
    this.achievementsLayout = achievementsLayout;
    this.tvNum = tvNum;
    this.iv = iv;
    this.tvPercent = tvPercent;
    this.progressBar = progressBar;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static BindGameInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object. The non-deprecated overloads pass DataBindingUtil's default
   * component.
   */
  @NonNull
  @Deprecated
  public static BindGameInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindGameInfoItemBinding>inflateInternal(inflater, R.layout.bind_game_info_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static BindGameInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindGameInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BindGameInfoItemBinding>inflateInternal(inflater, R.layout.bind_game_info_item, null, false, component);
  }

  /**
   * The view must be the root of bind_game_info_item, because the result is cast to this type.
   */
  public static BindGameInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindGameInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindGameInfoItemBinding)bind(component, view, R.layout.bind_game_info_item);
  }
}
