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
 * Binding of layout search_history_item: one field per view with an id, as the code uses them.
 */
public abstract class SearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView associationTv;

  @NonNull
  public final android.widget.TextView searchContentTv;

  @Bindable
  protected com.priritia.sonkwoandroid.search.bean.SearchContentAutocomplete mSearchContentBean;

  protected SearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView associationTv,
      android.widget.TextView searchContentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.associationTv = associationTv;
    this.searchContentTv = searchContentTv;
  }

  public abstract void setSearchContentBean(@Nullable com.priritia.sonkwoandroid.search.bean.SearchContentAutocomplete searchContentBean);

  @Nullable
  public com.priritia.sonkwoandroid.search.bean.SearchContentAutocomplete getSearchContentBean() {
    return mSearchContentBean;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, null, false, component);
  }

  public static SearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchHistoryItemBinding)bind(component, view, R.layout.search_history_item);
  }
}
