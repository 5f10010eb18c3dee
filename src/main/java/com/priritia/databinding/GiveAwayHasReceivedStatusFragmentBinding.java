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
 * Binding of layout fragment_give_away_has_received_status: one field per view with an id, as the code uses them.
 */
public abstract class GiveAwayHasReceivedStatusFragmentBinding extends ViewDataBinding {
  /**
   * All three view fields are final and set once in the constructor from the mapped views.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout hasReceivedPageRefresh;

  @NonNull
  public final com.priritia.sonkwoandroid.mall.give.kit.GiveAwayHasReceivedPageUI hasReceivedRootView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollHasReceivedPage;

  protected GiveAwayHasReceivedStatusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout hasReceivedPageRefresh,
      com.priritia.sonkwoandroid.mall.give.kit.GiveAwayHasReceivedPageUI hasReceivedRootView,
      androidx.core.widget.NestedScrollView scrollHasReceivedPage) {
    // _localFieldCount counts observed fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor takes the views in the same order as their slots in the bindings array:
    // refresh layout, root view, scroll view.
    this.hasReceivedPageRefresh = hasReceivedPageRefresh;
    this.hasReceivedRootView = hasReceivedRootView;
    this.scrollHasReceivedPage = scrollHasReceivedPage;
  }

  @NonNull
  public static GiveAwayHasReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayHasReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiveAwayHasReceivedStatusFragmentBinding>inflateInternal(inflater, R.layout.fragment_give_away_has_received_status, root, attachToRoot, component);
  }

  @NonNull
  public static GiveAwayHasReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayHasReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so root layout params declared in XML are ignored until the view is
    // attached.
    return ViewDataBinding.<GiveAwayHasReceivedStatusFragmentBinding>inflateInternal(inflater, R.layout.fragment_give_away_has_received_status, null, false, component);
  }

  public static GiveAwayHasReceivedStatusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiveAwayHasReceivedStatusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_give_away_has_received_status; the cast relies on the
    // binding found for it being this type.
    return (GiveAwayHasReceivedStatusFragmentBinding)bind(component, view, R.layout.fragment_give_away_has_received_status);
  }
}
