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
 * Binding of layout give_away_item_layout: one field per view with an id, as the code uses them.
 */
public abstract class GiveAwayItemLayoutBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, like giveAwayTxt.
   */
  @NonNull
  public final android.widget.ImageView giveAwayImg;

  @NonNull
  public final android.widget.TextView giveAwayTxt;

  @Bindable
  protected com.priritia.sonkwoandroid.home.bean.GiveAwayBean mGiveAwayBean;

  protected GiveAwayItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView giveAwayImg,
      android.widget.TextView giveAwayTxt) {
    // _localFieldCount counts observed fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.giveAwayImg = giveAwayImg;
    this.giveAwayTxt = giveAwayTxt;
  }

  /**
   * Abstract; the implementing class decides how the value is stored and when the views are
   * refreshed. Null is allowed.
   */
  public abstract void setGiveAwayBean(@Nullable com.priritia.sonkwoandroid.home.bean.GiveAwayBean giveAwayBean);

  @Nullable
  public com.priritia.sonkwoandroid.home.bean.GiveAwayBean getGiveAwayBean() {
    return mGiveAwayBean;
  }

  @NonNull
  public static GiveAwayItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiveAwayItemLayoutBinding>inflateInternal(inflater, R.layout.give_away_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GiveAwayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so layout params declared on the root in XML are not applied until the
    // item is attached.
    return ViewDataBinding.<GiveAwayItemLayoutBinding>inflateInternal(inflater, R.layout.give_away_item_layout, null, false, component);
  }

  public static GiveAwayItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiveAwayItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of give_away_item_layout; the cast relies on the binding found for
    // it being this type.
    return (GiveAwayItemLayoutBinding)bind(component, view, R.layout.give_away_item_layout);
  }
}
