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
 * Binding of layout home_flash_sale_view: one field per view with an id, as the code uses them.
 */
public abstract class HomeFlashSaleViewBinding extends ViewDataBinding {
  /**
   * Nine final, non-null fields, one per view with an id. They are listed in the same order as
   * slots 1 to 9 in the subclass.
   */
  @NonNull
  public final android.widget.TextView customBetweenDay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView flashRcvOne;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView flashRcvTwo;

  @NonNull
  public final android.widget.TextView flashScaleHour;

  @NonNull
  public final android.widget.TextView flashScaleMin;

  @NonNull
  public final android.widget.TextView flashScaleSecond;

  /**
   * timeLayout is a LinearLayoutCompat, not a plain LinearLayout, and the layout must keep that
   * type.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat timeLayout;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.RelativeLayout titleLayout;

  /**
   * Parameter order must stay in step with the subclass call. The three flashScale TextViews sit
   * next to each other, as do the two RecyclerViews. Swapping two of them still compiles but binds
   * the wrong views.
   */
  protected HomeFlashSaleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView customBetweenDay,
      androidx.recyclerview.widget.RecyclerView flashRcvOne,
      androidx.recyclerview.widget.RecyclerView flashRcvTwo,
      android.widget.TextView flashScaleHour,
      android.widget.TextView flashScaleMin,
      android.widget.TextView flashScaleSecond,
      androidx.appcompat.widget.LinearLayoutCompat timeLayout,
      android.widget.TextView title,
      android.widget.RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customBetweenDay = customBetweenDay;
    this.flashRcvOne = flashRcvOne;
    this.flashRcvTwo = flashRcvTwo;
    this.flashScaleHour = flashScaleHour;
    this.flashScaleMin = flashScaleMin;
    this.flashScaleSecond = flashScaleSecond;
    this.timeLayout = timeLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static HomeFlashSaleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root only supplies layout params. Attaching happens only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFlashSaleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFlashSaleViewBinding>inflateInternal(inflater, R.layout.home_flash_sale_view, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFlashSaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFlashSaleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeFlashSaleViewBinding>inflateInternal(inflater, R.layout.home_flash_sale_view, null, false, component);
  }

  public static HomeFlashSaleViewBinding bind(@NonNull View view) {
    // The view must be the root of home_flash_sale_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFlashSaleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFlashSaleViewBinding)bind(component, view, R.layout.home_flash_sale_view);
  }
}
