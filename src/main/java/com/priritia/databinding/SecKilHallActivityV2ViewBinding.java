/*
 * Keeps typed references to the four views of the activity_sec_kil_hall_v2 layout: a
 * SmartRefreshLayout, a RecyclerView and two custom views. Static inflate overloads build that
 * layout, and bind overloads wrap an existing root view of it. The overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and delegate to the component-taking versions, which
 * pass R.layout.activity_sec_kil_hall_v2 to the base class. The fields are final and filled only
 * through the protected constructor, which the Impl subclass calls with views resolved from the
 * inflated tree.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.mall.seckil.kit.HistorySecKilEventOnlyTipView;
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilHallTopView;

public abstract class SecKilHallActivityV2ViewBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshSecKilHallRoot;

  @NonNull
  public final RecyclerView rvSecKilHallEventList;

  @NonNull
  public final HistorySecKilEventOnlyTipView secKilHallHistoryEventOnlyTip;

  @NonNull
  public final SecKilHallTopView secKilHallTopView;

  /**
   * Stores each view unchanged in the field of the same name. The two custom view types differ, so
   * a swapped pair of them would fail to compile, but the order must still match what the Impl
   * passes.
   */
  protected SecKilHallActivityV2ViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshSecKilHallRoot,
      RecyclerView rvSecKilHallEventList, HistorySecKilEventOnlyTipView secKilHallHistoryEventOnlyTip,
      SecKilHallTopView secKilHallTopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshSecKilHallRoot = refreshSecKilHallRoot;
    this.rvSecKilHallEventList = rvSecKilHallEventList;
    this.secKilHallHistoryEventOnlyTip = secKilHallHistoryEventOnlyTip;
    this.secKilHallTopView = secKilHallTopView;
  }

  /**
   * root gives layout params to the inflated root view, and attachToRoot also adds that view to
   * root, following LayoutInflater's rules.
   */
  @NonNull
  public static SecKilHallActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecKilHallActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecKilHallActivityV2ViewBinding>inflateInternal(inflater, R.layout.activity_sec_kil_hall_v2, root, attachToRoot, component);
  }

  /**
   * Uses a null parent, so the caller must attach the returned root view and give it layout
   * params.
   */
  @NonNull
  public static SecKilHallActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecKilHallActivityV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SecKilHallActivityV2ViewBinding>inflateInternal(inflater, R.layout.activity_sec_kil_hall_v2, null, false, component);
  }

  /**
   * Expects the root view of an already inflated activity_sec_kil_hall_v2.
   */
  public static SecKilHallActivityV2ViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecKilHallActivityV2ViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SecKilHallActivityV2ViewBinding)bind(component, view, R.layout.activity_sec_kil_hall_v2);
  }
}
