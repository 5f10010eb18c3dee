/*
 * Exposes the title bar and a text view named copy from the follow official account layout,
 * together with static factories to inflate that layout or bind an existing root view. The inflate
 * and bind overloads without a component use DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those overloads hand the layout id to ViewDataBinding, which returns
 * the concrete subclass.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class FragmentFollowOfficialAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView copy;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * The subclass passes its mapped views in this order, copy then titleBar, which differs from
   * their slot order in the layout mapping.
   */
  protected FragmentFollowOfficialAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView copy, AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentFollowOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFollowOfficialAccountBinding>inflateInternal(inflater, R.layout.fragment_follow_official_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowOfficialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowOfficialAccountBinding>inflateInternal(inflater, R.layout.fragment_follow_official_account, null, false, component);
  }

  public static FragmentFollowOfficialAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowOfficialAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view is the root of fragment_follow_official_account, because
    // the binding class is chosen from that layout id.
    return (FragmentFollowOfficialAccountBinding)bind(component, view, R.layout.fragment_follow_official_account);
  }
}
