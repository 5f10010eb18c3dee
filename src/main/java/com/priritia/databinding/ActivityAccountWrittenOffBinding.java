/*
 * Holds typed references to the views of the activity_account_written_off layout, including the
 * nested binding of an included description layout next to the plain views. Each field is assigned
 * once in the constructor from views the subclass located. The static inflate and bind overloads
 * produce instances from a LayoutInflater or from an existing view. The forms without a component
 * pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityAccountWrittenOffBinding extends ViewDataBinding {
  /**
   * This is a child binding rather than a view; the subclass forwards its own invalidation,
   * pending checks and lifecycle owner to it.
   */
  @NonNull
  public final LayoutAccountOffDescriptionBinding layoutAccountOffDescription;

  @NonNull
  public final ConstraintLayout layoutChooseReason;

  @NonNull
  public final TextView next;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final Toolbar toolBar;

  /**
   * _localFieldCount is the number of observed slots the base class allocates; the subclass passes
   * 1, for the included binding.
   */
  protected ActivityAccountWrittenOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      LayoutAccountOffDescriptionBinding layoutAccountOffDescription,
      ConstraintLayout layoutChooseReason, TextView next, RecyclerView recyclerview,
      AppTitleBar titleBar, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAccountOffDescription = layoutAccountOffDescription;
    this.layoutChooseReason = layoutChooseReason;
    this.next = next;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityAccountWrittenOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountWrittenOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAccountWrittenOffBinding>inflateInternal(inflater, R.layout.activity_account_written_off, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountWrittenOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountWrittenOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountWrittenOffBinding>inflateInternal(inflater, R.layout.activity_account_written_off, null, false, component);
  }

  public static ActivityAccountWrittenOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountWrittenOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_account_written_off.
    return (ActivityAccountWrittenOffBinding)bind(component, view, R.layout.activity_account_written_off);
  }
}
