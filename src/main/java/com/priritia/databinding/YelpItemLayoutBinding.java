/*
 * Declares the typed binding for the yelp_item_layout resource: it holds the six named child views
 * and the bound YelpBean, and offers static inflate and bind entry points. Each non-deprecated
 * overload fetches the default component from DataBindingUtil and forwards to its deprecated twin.
 * That twin calls into ViewDataBinding to inflate or bind the layout. The concrete subclass
 * created there supplies setYelpBean and the rebinding logic.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.bean.YelpBean;
import com.priritia.R;

/**
 * A convenience class to access both the binding and inflation methods for a
 * single bindable layout file.
 */
public abstract class YelpItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView personLevel;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personYelpTime;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final TextView recomendTv;

  @NonNull
  public final ImageView yelpUserHeader;

  /**
   * Only the subclass's setYelpBean writes this, and getYelpBean reads it back, so it stays null
   * until a bean has been set.
   */
  @Bindable
  protected YelpBean mYelpBean;

  /**
   * Only subclasses call this, passing views already looked up from the layout. The three leading
   * arguments go unchanged to ViewDataBinding, and each view field is final, so it never changes
   * after construction.
   */
  protected YelpItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView personLevel, TextView personName, TextView personYelpTime, TextView playTimeTv,
      TextView recomendTv, ImageView yelpUserHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personLevel = personLevel;
    this.personName = personName;
    this.personYelpTime = personYelpTime;
    this.playTimeTv = playTimeTv;
    this.recomendTv = recomendTv;
    this.yelpUserHeader = yelpUserHeader;
  }

  public abstract void setYelpBean(@Nullable YelpBean yelpBean);

  @Nullable
  public YelpBean getYelpBean() {
    return mYelpBean;
  }

  @NonNull
  public static YelpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static YelpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.yelp_item_layout with root as parent. When attachToRoot is false, root
    // only supplies layout parameters, and the caller must add the returned binding's root view
    // itself.
    return ViewDataBinding.<YelpItemLayoutBinding>inflateInternal(inflater, R.layout.yelp_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static YelpItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static YelpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the inflated view gets no parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<YelpItemLayoutBinding>inflateInternal(inflater, R.layout.yelp_item_layout, null, false, component);
  }

  public static YelpItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static YelpItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the same layout id, then casts the result to this
    // binding type.
    return (YelpItemLayoutBinding)bind(component, view, R.layout.yelp_item_layout);
  }
}
