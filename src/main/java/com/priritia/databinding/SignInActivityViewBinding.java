/*
 * Gives typed access to the views of the sign-in calendar layout and static ways to create one.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_sign_in_calendar. Each bind overload instead wraps a view tree that already
 * exists. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * abstract class only stores the ten view references, so a subclass must resolve them and run the
 * binding lifecycle.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.sign.ui.MonthAccSignInRewardCard;
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarMallCard;
import com.priritia.sonkwoandroid.sign.ui.SignInCalendarTaskInfoCardV2;
import com.priritia.sonkwoandroid.sign.ui.SignInExchangeListView;
import com.priritia.sonkwoandroid.sign.ui.calendar.SignCalendarKitView;
import com.priritia.sonkwoandroid.sign.ui.calendar.SignInCalendarTopView;
import com.priritia.sonkwoandroid.slot.SignInBannerAppSlotView;

public abstract class SignInActivityViewBinding extends ViewDataBinding {
  /**
   * Calendar widget of the page; the subclass takes it from slot 4 of its bindings array.
   */
  @NonNull
  public final SignCalendarKitView calendarKitView;

  @NonNull
  public final MonthAccSignInRewardCard monthAccSignInRewardCard;

  /**
   * In the subclass this is slot 0, the root of the inflated layout, so it wraps the scroller and
   * everything inside it.
   */
  @NonNull
  public final SmartRefreshLayout refreshSignInRoot;

  @NonNull
  public final SignInBannerAppSlotView signInBannerSlot;

  @NonNull
  public final SignInExchangeListView signInExchangeView;

  @NonNull
  public final SignInCalendarMallCard signInMallCard;

  /**
   * Scrolling container that holds signRootContainer and the cards below the header.
   */
  @NonNull
  public final NestedScrollView signInScroller;

  @NonNull
  public final SignInCalendarTaskInfoCardV2 signInTaskInfoCard;

  @NonNull
  public final LinearLayoutCompat signRootContainer;

  @NonNull
  public final SignInCalendarTopView topHeadView;

  /**
   * Each view is assigned once to a final field, so these references stay the same for the life of
   * the binding; _localFieldCount goes to the parent, which uses it to track observed fields.
   */
  protected SignInActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SignCalendarKitView calendarKitView, MonthAccSignInRewardCard monthAccSignInRewardCard,
      SmartRefreshLayout refreshSignInRoot, SignInBannerAppSlotView signInBannerSlot,
      SignInExchangeListView signInExchangeView, SignInCalendarMallCard signInMallCard,
      NestedScrollView signInScroller, SignInCalendarTaskInfoCardV2 signInTaskInfoCard,
      LinearLayoutCompat signRootContainer, SignInCalendarTopView topHeadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarKitView = calendarKitView;
    this.monthAccSignInRewardCard = monthAccSignInRewardCard;
    this.refreshSignInRoot = refreshSignInRoot;
    this.signInBannerSlot = signInBannerSlot;
    this.signInExchangeView = signInExchangeView;
    this.signInMallCard = signInMallCard;
    this.signInScroller = signInScroller;
    this.signInTaskInfoCard = signInTaskInfoCard;
    this.signRootContainer = signRootContainer;
    this.topHeadView = topHeadView;
  }

  /**
   * With attachToRoot true the inflated tree is added to root and the binding is still returned;
   * with false, root is only used as the parent for layout parameters.
   */
  @NonNull
  public static SignInActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path of this class yields the same tree.
    return ViewDataBinding.<SignInActivityViewBinding>inflateInternal(inflater, R.layout.activity_sign_in_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static SignInActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag return a detached tree that the caller must add to a
    // window or parent.
    return ViewDataBinding.<SignInActivityViewBinding>inflateInternal(inflater, R.layout.activity_sign_in_calendar, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_sign_in_calendar layout.
   */
  public static SignInActivityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind returns a general binding for that layout id, which the cast narrows to
    // this type.
    return (SignInActivityViewBinding)bind(component, view, R.layout.activity_sign_in_calendar);
  }
}
