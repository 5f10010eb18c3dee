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
 * Binding of layout activity_wish_v2: one field per view with an id, as the code uses them.
 */
public abstract class ActivityWishV2Binding extends ViewDataBinding {
  /**
   * All eight view fields are set once in the constructor and are never reassigned.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDelete;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final android.widget.ImageView ivCheck;

  /**
   * Both this layout and activity_topic_square hold a SmartRefreshLayout field with the same name.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlData;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvGoToShop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wishList;

  /**
   * The eight views are passed in one fixed order. Any caller must supply them in exactly this
   * order, because the types alone do not tell apart the two TextViews.
   */
  protected ActivityWishV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clDelete,
      android.widget.LinearLayout emptyLayout,
      android.widget.ImageView ivCheck,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.RelativeLayout rlData,
      android.widget.TextView tvDelete,
      android.widget.TextView tvGoToShop,
      androidx.recyclerview.widget.RecyclerView wishList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDelete = clDelete;
    this.emptyLayout = emptyLayout;
    this.ivCheck = ivCheck;
    this.refreshLayout = refreshLayout;
    this.rlData = rlData;
    this.tvDelete = tvDelete;
    this.tvGoToShop = tvGoToShop;
    this.wishList = wishList;
  }

  @NonNull
  public static ActivityWishV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root supplies the layout params for the inflated
    // root view.
    return ViewDataBinding.<ActivityWishV2Binding>inflateInternal(inflater, R.layout.activity_wish_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWishV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_* attributes of the layout's root are not applied, and the view
    // is not attached.
    return ViewDataBinding.<ActivityWishV2Binding>inflateInternal(inflater, R.layout.activity_wish_v2, null, false, component);
  }

  /**
   * The view must be the root of an activity_wish_v2 inflation.
   */
  public static ActivityWishV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWishV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the binding found for the view is of another layout's type.
    return (ActivityWishV2Binding)bind(component, view, R.layout.activity_wish_v2);
  }
}
