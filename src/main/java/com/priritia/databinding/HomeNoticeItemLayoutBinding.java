package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout home_notice_item_layout: one field per view with an id, as the code uses them.
 */
public abstract class HomeNoticeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView noticeItem;

  /**
   * Set through setNoticeBean and read back unchanged by getNoticeBean, null included.
   */
  @Bindable
  protected com.priritia.sonkwoandroid.home.bean.NoticeBean mNoticeBean;

  /**
   * noticeItem comes from index 1 of the subclass's bindings array.
   */
  protected HomeNoticeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView noticeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeItem = noticeItem;
  }

  /**
   * Null is accepted; the next pass then leaves the notice text null.
   */
  public abstract void setNoticeBean(@Nullable com.priritia.sonkwoandroid.home.bean.NoticeBean noticeBean);

  @Nullable
  public com.priritia.sonkwoandroid.home.bean.NoticeBean getNoticeBean() {
    return mNoticeBean;
  }

  @NonNull
  public static HomeNoticeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNoticeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeNoticeItemLayoutBinding>inflateInternal(inflater, R.layout.home_notice_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNoticeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNoticeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return ViewDataBinding.<HomeNoticeItemLayoutBinding>inflateInternal(inflater, R.layout.home_notice_item_layout, null, false, component);
  }

  public static HomeNoticeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeNoticeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of home_notice_item_layout for the cast to hold.
    return (HomeNoticeItemLayoutBinding)bind(component, view, R.layout.home_notice_item_layout);
  }
}
