/*
 * Typed binding for the mine community item layout. It exposes an ImageView, a TextView and a
 * plain View field named vRedDot. Every static factory routes through the data-binding library.
 * The inflate and bind overloads without a component add DataBindingUtil's default component. They
 * delegate to deprecated overloads that pass R.layout.mine_community_item to inflateInternal or
 * bind. The generated implementation then fills the three final fields from the inflated view
 * tree.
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

public abstract class MineCommunityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final TextView gridTxt;

  /**
   * Declared as a plain View, so without a cast callers can use only generic View operations such
   * as visibility or background on it.
   */
  @NonNull
  public final View vRedDot;

  /**
   * Each field is final and assigned once here. The subclass passes views cast from its bindings
   * array in exactly this parameter order.
   */
  protected MineCommunityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gridImg, TextView gridTxt, View vRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridImg = gridImg;
    this.gridTxt = gridTxt;
    this.vRedDot = vRedDot;
  }

  @NonNull
  public static MineCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent can supply layout params for the item root. With attachToRoot false, the root is
    // returned without being added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineCommunityItemBinding>inflateInternal(inflater, R.layout.mine_community_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no parent
    // layout params applied.
    return ViewDataBinding.<MineCommunityItemBinding>inflateInternal(inflater, R.layout.mine_community_item, null, false, component);
  }

  @NonNull
  public static MineCommunityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineCommunityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from mine_community_item. Otherwise the library cannot resolve
    // this binding type for it.
    return (MineCommunityItemBinding)bind(component, view, R.layout.mine_community_item);
  }
}
