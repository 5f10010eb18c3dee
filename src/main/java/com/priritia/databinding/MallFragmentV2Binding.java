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
 * Binding of layout mall_fragment_layout_v2: one field per view with an id, as the code uses them.
 */
public abstract class MallFragmentV2Binding extends ViewDataBinding {
  /**
   * mallPageIndicator and vpMallPage are filled from slots 1 and 2 of the mapped array, in that
   * order.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator mallPageIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpMallPage;

  /**
   * The parameter order must stay in step with the casts in the subclass constructor.
   */
  protected MallFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator mallPageIndicator,
      androidx.viewpager2.widget.ViewPager2 vpMallPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mallPageIndicator = mallPageIndicator;
    this.vpMallPage = vpMallPage;
  }

  @NonNull
  public static MallFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates mall_fragment_layout_v2. root only supplies layout params unless attachToRoot is
    // true.
    return ViewDataBinding.<MallFragmentV2Binding>inflateInternal(inflater, R.layout.mall_fragment_layout_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MallFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout_ attributes give no LayoutParams yet.
    return ViewDataBinding.<MallFragmentV2Binding>inflateInternal(inflater, R.layout.mall_fragment_layout_v2, null, false, component);
  }

  public static MallFragmentV2Binding bind(@NonNull View view) {
    // view must be the root of a mall_fragment_layout_v2 tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (MallFragmentV2Binding)bind(component, view, R.layout.mall_fragment_layout_v2);
  }
}
