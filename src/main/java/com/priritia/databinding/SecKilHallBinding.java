/*
 * Exposes the views of the activity_seckil_hall screen as final fields and provides static helpers
 * that inflate that layout or wrap an existing view in a binding. The four inflate overloads and
 * two bind overloads all lead into ViewDataBinding with R.layout.activity_seckil_hall. The
 * overloads without a component substitute DataBindingUtil.getDefaultComponent().
 * SecKilHallBindingImpl looks the views up once and hands them to the protected constructor, which
 * only stores them.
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
import com.priritia.sonkwoandroid.kit.state.view.UIEmptyView;
import com.priritia.sonkwoandroid.kit.state.view.UIFailedView;
import com.priritia.sonkwoandroid.mall.seckil.kit.SecKilHallTopView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SecKilHallBinding extends ViewDataBinding {
  @NonNull
  public final UIEmptyView emptyView;

  @NonNull
  public final UIFailedView failedView;

  @NonNull
  public final SecKilHallTopView layoutHallHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSecKilSkuList;

  @NonNull
  public final MagicIndicator secKilTabsContainer;

  /**
   * Arguments arrive in alphabetical field order, not slot order, so the subclass has to pick the
   * matching slots, for example emptyView from slot 6 and secKilTabsContainer from slot 2.
   */
  protected SecKilHallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIEmptyView emptyView, UIFailedView failedView, SecKilHallTopView layoutHallHeader,
      SmartRefreshLayout refreshLayout, RecyclerView rvSecKilSkuList,
      MagicIndicator secKilTabsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.failedView = failedView;
    this.layoutHallHeader = layoutHallHeader;
    this.refreshLayout = refreshLayout;
    this.rvSecKilSkuList = rvSecKilSkuList;
    this.secKilTabsContainer = secKilTabsContainer;
  }

  @NonNull
  public static SecKilHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated hierarchy is added to root at once. With false, a
    // non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecKilHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecKilHallBinding>inflateInternal(inflater, R.layout.activity_seckil_hall, root, attachToRoot, component);
  }

  @NonNull
  public static SecKilHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecKilHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SecKilHallBinding>inflateInternal(inflater, R.layout.activity_seckil_hall, null, false, component);
  }

  public static SecKilHallBinding bind(@NonNull View view) {
    // Resolves the binding for a view already inflated from activity_seckil_hall, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecKilHallBinding bind(@NonNull View view, @Nullable Object component) {
    return (SecKilHallBinding)bind(component, view, R.layout.activity_seckil_hall);
  }
}
