/*
 * Holds typed references to the four views of an experience_demo_item: a LinearLayoutCompat
 * container with name, price and headline texts. It also holds one bindable variable of type
 * RelationProductsSkus. Static factories obtain an instance by inflating the layout or by binding
 * an existing view; those without a component argument use the default binding component and
 * delegate to deprecated overloads that pass R.layout.experience_demo_item to ViewDataBinding. The
 * variable is read with getExperienceDemoBean and written through the abstract setter that the
 * concrete subclass implements.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.bean.RelationProductsSkus;
import com.priritia.R;

public abstract class ExperienceDemoItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat experienceLayout;

  @NonNull
  public final TextView experienceNameTv;

  @NonNull
  public final TextView experiencePrice;

  @NonNull
  public final TextView headlineTv;

  /**
   * Backs the getter and is written by the subclass setter. It stays null until a value is
   * assigned.
   */
  @Bindable
  protected RelationProductsSkus mExperienceDemoBean;

  /**
   * The views must come in alphabetical field order, experienceLayout, experienceNameTv,
   * experiencePrice, headlineTv, and each is copied once into its final field.
   */
  protected ExperienceDemoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat experienceLayout, TextView experienceNameTv, TextView experiencePrice,
      TextView headlineTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceLayout = experienceLayout;
    this.experienceNameTv = experienceNameTv;
    this.experiencePrice = experiencePrice;
    this.headlineTv = headlineTv;
  }

  @NonNull
  public static ExperienceDemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExperienceDemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. Otherwise root only provides layout
    // parameters for the inflated tree.
    return ViewDataBinding.<ExperienceDemoItemBinding>inflateInternal(inflater, R.layout.experience_demo_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExperienceDemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExperienceDemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ExperienceDemoItemBinding>inflateInternal(inflater, R.layout.experience_demo_item, null, false, component);
  }

  public static ExperienceDemoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExperienceDemoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from experience_demo_item, whose layout id picks this
    // binding class.
    return (ExperienceDemoItemBinding)bind(component, view, R.layout.experience_demo_item);
  }

  /**
   * Implementations decide whether storing a new value also schedules a rebind.
   */
  public abstract void setExperienceDemoBean(@Nullable RelationProductsSkus experienceDemoBean);

  @Nullable
  public RelationProductsSkus getExperienceDemoBean() {
    // Returns whatever was last stored in mExperienceDemoBean, or null if nothing has been set.
    return mExperienceDemoBean;
  }
}
