/*
 * Typed handle to the app_title_bar layout. It holds final references to the title bar's
 * background RelativeLayout, two image buttons, two side text views, the centre title text and a
 * divider view. Callers get an instance in one of two ways: the static inflate overloads build the
 * view tree from R.layout.app_title_bar, and bind wraps a view tree already inflated from that
 * layout. The overloads without a component forward to the component-taking ones with
 * DataBindingUtil's default component. The concrete subclass fills the fields through the
 * protected constructor.
 */
package com.obnotro.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.library_common.R;

public abstract class AppTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgRll;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final ImageButton imgRight;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Receives every view already resolved by the subclass. The fields are final, so they are set
   * once here and never replaced for the life of the binding.
   */
  protected AppTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bgRll, ImageButton imgLeft, ImageButton imgRight, View titleLine,
      TextView tvLeft, TextView tvRight, TextView tvTitleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgRll = bgRll;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.titleLine = titleLine;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitleCenter = tvTitleCenter;
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters, and the
    // returned binding's root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppTitleBarBinding>inflateInternal(inflater, R.layout.app_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppTitleBarBinding>inflateInternal(inflater, R.layout.app_title_bar, null, false, component);
  }

  public static AppTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind matches the view against R.layout.app_title_bar, and the cast assumes the
    // result is this layout's binding.
    return (AppTitleBarBinding)bind(component, view, R.layout.app_title_bar);
  }
}
