/*
 * Gives typed access to the views of the activity_mall_select layout through nine public final
 * references, among them a RecyclerView, a loading ProgressBar, a failure FrameLayout and the
 * clear, confirm and cancel views, all set once by the protected constructor. Static factories
 * either inflate the layout or attach to a tree already inflated from it. Each overload without a
 * component argument forwards DataBindingUtil's default component to its deprecated counterpart.
 * Both routes end in ViewDataBinding, which builds the concrete ActivityMallSelectBindingImpl.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public abstract class ActivityMallSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final RelativeLayout clContainer;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final FrameLayout flMallFilterDataFailed;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final ProgressBar pbMallFilterDataLoading;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only the subclass calls this, passing views it has already looked up and cast.
   * _localFieldCount sizes the base class's table of watched observables, and the subclass shown
   * passes zero.
   */
  protected ActivityMallSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, LinearLayout clBottom, RelativeLayout clContainer, TextView clear,
      TextView confirm, FrameLayout flMallFilterDataFailed, LinearLayoutCompat llContainer,
      ProgressBar pbMallFilterDataLoading, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clear = clear;
    this.confirm = confirm;
    this.flMallFilterDataFailed = flMallFilterDataFailed;
    this.llContainer = llContainer;
    this.pbMallFilterDataLoading = pbMallFilterDataLoading;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityMallSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMallSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMallSelectBinding>inflateInternal(inflater,
        R.layout.activity_mall_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMallSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityMallSelectBinding>inflateInternal(inflater, R.layout.activity_mall_select, null, false, component);
  }

  @NonNull
  public static ActivityMallSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMallSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_mall_select, because the lookup is
    // keyed by that layout id and its result is cast to this type.
    return (ActivityMallSelectBinding)bind(component, view, R.layout.activity_mall_select);
  }
}
