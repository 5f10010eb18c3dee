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
 * Binding of layout advance_fragment2: one field per view with an id, as the code uses them.
 */
public abstract class AdvanceFragment2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adImg;

  @NonNull
  public final android.widget.FrameLayout adLayout;

  @NonNull
  public final android.widget.TextView jumpToMain;

  @NonNull
  public final android.widget.LinearLayout llErrorView;

  @NonNull
  public final android.widget.Button refreshBtn;

  @NonNull
  public final android.widget.TextView toDetail;

  @NonNull
  public final android.widget.TextView tvServerMaintain;

  /**
   * The views arrive in the order of the id slots 1 to 7 in the Impl. Changing the parameter order
   * here requires the same change there.
   */
  protected AdvanceFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView adImg,
      android.widget.FrameLayout adLayout,
      android.widget.TextView jumpToMain,
      android.widget.LinearLayout llErrorView,
      android.widget.Button refreshBtn,
      android.widget.TextView toDetail,
      android.widget.TextView tvServerMaintain) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and is set once from the inflated layout.
    this.adImg = adImg;
    this.adLayout = adLayout;
    this.jumpToMain = jumpToMain;
    this.llErrorView = llErrorView;
    this.refreshBtn = refreshBtn;
    this.toDetail = toDetail;
    this.tvServerMaintain = tvServerMaintain;
  }

  @NonNull
  public static AdvanceFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvanceFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller adds the
    // returned view itself.
    return ViewDataBinding.<AdvanceFragment2Binding>inflateInternal(inflater, R.layout.advance_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static AdvanceFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvanceFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<AdvanceFragment2Binding>inflateInternal(inflater, R.layout.advance_fragment2, null, false, component);
  }

  public static AdvanceFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvanceFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an advance_fragment2 inflation for the cast to hold.
    return (AdvanceFragment2Binding)bind(component, view, R.layout.advance_fragment2);
  }
}
