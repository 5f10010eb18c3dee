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
 * Binding of layout search_activity_layout: one field per view with an id, as the code uses them.
 */
public abstract class SearchActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout allLayout;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.FrameLayout clNewHot;

  @NonNull
  public final android.widget.FrameLayout clOldHot;

  @NonNull
  public final android.view.View deleteHistory;

  @NonNull
  public final android.widget.FrameLayout historyList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hotNewList;

  @NonNull
  public final android.widget.FrameLayout hotSearchFlex;

  @NonNull
  public final android.widget.TextView hotSearchTitle;

  @NonNull
  public final android.widget.EditText searchEt;

  @NonNull
  public final android.widget.FrameLayout searchHistoryLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResultList;

  @NonNull
  public final android.widget.TextView searchTv;

  protected SearchActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout allLayout,
      android.widget.TextView cancel,
      android.widget.FrameLayout clNewHot,
      android.widget.FrameLayout clOldHot,
      android.view.View deleteHistory,
      android.widget.FrameLayout historyList,
      androidx.recyclerview.widget.RecyclerView hotNewList,
      android.widget.FrameLayout hotSearchFlex,
      android.widget.TextView hotSearchTitle,
      android.widget.EditText searchEt,
      android.widget.FrameLayout searchHistoryLayout,
      androidx.recyclerview.widget.RecyclerView searchResultList,
      android.widget.TextView searchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLayout = allLayout;
    this.cancel = cancel;
    this.clNewHot = clNewHot;
    this.clOldHot = clOldHot;
    this.deleteHistory = deleteHistory;
    this.historyList = historyList;
    this.hotNewList = hotNewList;
    this.hotSearchFlex = hotSearchFlex;
    this.hotSearchTitle = hotSearchTitle;
    this.searchEt = searchEt;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResultList = searchResultList;
    this.searchTv = searchTv;
  }

  @NonNull
  public static SearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchActivityLayoutBinding>inflateInternal(inflater, R.layout.search_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchActivityLayoutBinding>inflateInternal(inflater, R.layout.search_activity_layout, null, false, component);
  }

  public static SearchActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchActivityLayoutBinding)bind(component, view, R.layout.search_activity_layout);
  }
}
