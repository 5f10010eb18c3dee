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
 * Binding of layout fragment_give_away_un_received_status: one field per view with an id, as the code uses them.
 */
public abstract class GiveAwayUnReceivedStatusFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor from the bindings array.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mall.give.kit.UnReceivedPageBottomBar pageBottomBar;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollUnReceivedPage;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout unReceivedPageRefresh;

  @NonNull
  public final com.priritia.sonkwoandroid.mall.give.kit.GiveAwayUnReceivedPageUI unReceivedRootView;

  /**
   * The order of the view parameters is fixed. The subclass passes views by position, so
   * reordering them here mismatches the casts.
   */
  protected GiveAwayUnReceivedStatusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mall.give.kit.UnReceivedPageBottomBar pageBottomBar,
      androidx.core.widget.NestedScrollView scrollUnReceivedPage,
      com.scwang.smartrefresh.layout.SmartRefreshLayout unReceivedPageRefresh,
      com.priritia.sonkwoandroid.mall.give.kit.GiveAwayUnReceivedPageUI unReceivedRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageBottomBar = pageBottomBar;
    this.scrollUnReceivedPage = scrollUnReceivedPage;
    this.unReceivedPageRefresh = unReceivedPageRefresh;
    this.unReceivedRootView = unReceivedRootView;
  }

  @NonNull
  public static GiveAwayUnReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true, the view is added to root
    // before returning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayUnReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_give_away_un_received_status must be the layout these fields came from, or
    // the views will not match.
    return ViewDataBinding.<GiveAwayUnReceivedStatusFragmentBinding>inflateInternal(inflater, R.layout.fragment_give_away_un_received_status, root, attachToRoot, component);
  }

  @NonNull
  public static GiveAwayUnReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root's layout parameters unresolved until a parent
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayUnReceivedStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GiveAwayUnReceivedStatusFragmentBinding>inflateInternal(inflater, R.layout.fragment_give_away_un_received_status, null, false, component);
  }

  /**
   * The view must be the root of fragment_give_away_un_received_status.
   */
  public static GiveAwayUnReceivedStatusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiveAwayUnReceivedStatusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (GiveAwayUnReceivedStatusFragmentBinding)bind(component, view, R.layout.fragment_give_away_un_received_status);
  }
}
