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
 * Binding of layout fragment_pdp_game_tab_theme: one field per view with an id, as the code uses them.
 */
public abstract class PDPGameSkuThemeTabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGameSkuThemePage;

  /**
   * Only the implementation calls this. It passes the view found under rv_game_sku_theme_page, and
   * the field is final, so it stays the same for the life of the binding.
   */
  protected PDPGameSkuThemeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvGameSkuThemePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGameSkuThemePage = rvGameSkuThemePage;
  }

  @NonNull
  public static PDPGameSkuThemeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When root is non-null and attachToRoot is false, root
    // only supplies layout params and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDPGameSkuThemeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload exists for callers that pass their own binding component instead of the
    // default.
    return ViewDataBinding.<PDPGameSkuThemeTabBinding>inflateInternal(inflater, R.layout.fragment_pdp_game_tab_theme, root, attachToRoot, component);
  }

  @NonNull
  public static PDPGameSkuThemeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDPGameSkuThemeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PDPGameSkuThemeTabBinding>inflateInternal(inflater, R.layout.fragment_pdp_game_tab_theme, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_pdp_game_tab_theme, instead of inflating
   * a new one.
   */
  public static PDPGameSkuThemeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDPGameSkuThemeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (PDPGameSkuThemeTabBinding)bind(component, view, R.layout.fragment_pdp_game_tab_theme);
  }
}
