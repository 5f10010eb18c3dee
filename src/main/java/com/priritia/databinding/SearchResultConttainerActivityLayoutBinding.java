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
 * Binding of layout search_result_conttainer_activity_layout: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultConttainerActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator rankingTabsContainer;

  @NonNull
  public final android.widget.TextView searchResultTxt;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 searchResultVp;

  /**
   * The Impl subclass passes the views in slot order 1 to 4. Reordering these parameters means
   * reordering its casts too.
   */
  protected SearchResultConttainerActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      net.lucode.hackware.magicindicator.MagicIndicator rankingTabsContainer,
      android.widget.TextView searchResultTxt,
      androidx.viewpager2.widget.ViewPager2 searchResultVp) {
    // _localFieldCount is the number of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set only here, so each field keeps the same view for the binding's life.
    this.cancel = cancel;
    this.rankingTabsContainer = rankingTabsContainer;
    this.searchResultTxt = searchResultTxt;
    this.searchResultVp = searchResultVp;
  }

  @NonNull
  public static SearchResultConttainerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls through to the deprecated overload with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultConttainerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the view is not added to
    // it.
    return ViewDataBinding.<SearchResultConttainerActivityLayoutBinding>inflateInternal(inflater, R.layout.search_result_conttainer_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultConttainerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultConttainerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view comes back detached and without layout params from a parent.
    return ViewDataBinding.<SearchResultConttainerActivityLayoutBinding>inflateInternal(inflater, R.layout.search_result_conttainer_activity_layout, null, false, component);
  }

  public static SearchResultConttainerActivityLayoutBinding bind(@NonNull View view) {
    // view must be the root of search_result_conttainer_activity_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultConttainerActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is by this layout's id.
    return (SearchResultConttainerActivityLayoutBinding)bind(component, view, R.layout.search_result_conttainer_activity_layout);
  }
}
