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
 * Binding of layout activity_coin_details: one field per view with an id, as the code uses them.
 */
public abstract class CoinDetailsActivityViewBinding extends ViewDataBinding {
  /**
   * Non-null only while activity_coin_details gives this view its id. The Impl fills it from slot
   * 1.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsPageHeaderView coinDetailsHeaderView;

  @NonNull
  public final android.widget.FrameLayout coinDetailsTypedPageContainer;

  /**
   * The parameter order matches the slot order of the Impl's id table. Reordering one without the
   * other hands each field the wrong view.
   */
  protected CoinDetailsActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsPageHeaderView coinDetailsHeaderView,
      android.widget.FrameLayout coinDetailsTypedPageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinDetailsHeaderView = coinDetailsHeaderView;
    this.coinDetailsTypedPageContainer = coinDetailsTypedPageContainer;
  }

  @NonNull
  public static CoinDetailsActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component, which is null when none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinDetailsActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<CoinDetailsActivityViewBinding>inflateInternal(inflater, R.layout.activity_coin_details, root, attachToRoot, component);
  }

  @NonNull
  public static CoinDetailsActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinDetailsActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from one.
    return ViewDataBinding.<CoinDetailsActivityViewBinding>inflateInternal(inflater, R.layout.activity_coin_details, null, false, component);
  }

  public static CoinDetailsActivityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinDetailsActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_coin_details. The cast assumes the binding found for
    // it is of this type.
    return (CoinDetailsActivityViewBinding)bind(component, view, R.layout.activity_coin_details);
  }
}
