/*
 * Gives typed access to four views of the layout_classify_common_item layout: a
 * LinearLayoutCompat, a RecyclerView and two TextViews. An instance comes from the static inflate
 * overloads, which inflate R.layout.layout_classify_common_item, or from bind, which wraps a tree
 * inflated elsewhere. Every route goes through ViewDataBinding, which constructs the concrete
 * subclass. The fields are final and set once, so a binding never moves to another tree.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public abstract class LayoutClassifyCommonItemBinding extends ViewDataBinding {
  public final LinearLayoutCompat communityGroupLayout;

  public final RecyclerView recyclerview;

  public final TextView seekMore;

  public final TextView tvName;

  /**
   * Stores the views in the order given. The two TextViews share a type, so swapping seekMore and
   * tvName would still compile but fill the wrong fields.
   */
  protected LayoutClassifyCommonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat communityGroupLayout, RecyclerView recyclerview,
      TextView seekMore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityGroupLayout = communityGroupLayout;
    this.recyclerview = recyclerview;
    this.seekMore = seekMore;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutClassifyCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutClassifyCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout parameters for the root. With attachToParent true, the root is
    // also added to the parent.
    return ViewDataBinding.<LayoutClassifyCommonItemBinding>inflateInternal(inflater, R.layout.layout_classify_common_item, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutClassifyCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutClassifyCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<LayoutClassifyCommonItemBinding>inflateInternal(inflater, R.layout.layout_classify_common_item, null, false, component);
  }

  public static LayoutClassifyCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClassifyCommonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing tree inflated from layout_classify_common_item. The layout id tells the
    // library which binding type to return, which makes the cast hold.
    return (LayoutClassifyCommonItemBinding)bind(component, view, R.layout.layout_classify_common_item);
  }
}
