/*
 * Declares typed handles for the exchange_game_item layout: an ImageView and two TextViews, each
 * public and final. The inflate overloads and bind all reach ViewDataBinding with this one layout
 * id. The library-created subclass passes the mapped views into the protected constructor in the
 * order cantCheckImg, content, hasOwnTv.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class ExchangeGameItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cantCheckImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView hasOwnTv;

  protected ExchangeGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cantCheckImg, TextView content, TextView hasOwnTv) {
    // The base is set up before the fields are assigned; each field is final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cantCheckImg = cantCheckImg;
    this.content = content;
    this.hasOwnTv = hasOwnTv;
  }

  @NonNull
  public static ExchangeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, then inflates through the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExchangeGameItemBinding>inflateInternal(inflater, R.layout.exchange_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExchangeGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the item root is returned without being
    // added to any container.
    return ViewDataBinding.<ExchangeGameItemBinding>inflateInternal(inflater, R.layout.exchange_game_item, null, false, component);
  }

  public static ExchangeGameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeGameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from exchange_game_item.
    return (ExchangeGameItemBinding)bind(component, view, R.layout.exchange_game_item);
  }
}
