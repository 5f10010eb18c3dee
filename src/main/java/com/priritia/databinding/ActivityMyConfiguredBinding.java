/*
 * Gives typed access to the twenty-two views of activity_my_configured. These are a title bar,
 * ConstraintLayout sections named clBody, clChange, clError, clLevel and clTitle, and three
 * parallel groups for cpu, gpu and memory, each made of a LinearLayoutCompat, an ImageView and two
 * TextViews. The rest are TextViews named levelTv, tvDescription and text, and ivChange. Every
 * field is final and set once by the protected constructor. Static factories inflate the layout or
 * bind an existing tree: overloads without a component forward DataBindingUtil's default
 * component, and the deprecated ones have ViewDataBinding build the concrete
 * ActivityMyConfiguredBindingImpl.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityMyConfiguredBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clChange;

  /**
   * Unlike the other sections, clError has no entry in the subclass's id table; it is taken from
   * array slot 1, and its tag is cleared there.
   */
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayoutCompat cpuLayout;

  @NonNull
  public final TextView cpuTv;

  @NonNull
  public final LinearLayoutCompat gpuLayout;

  @NonNull
  public final TextView gpuTv;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final LinearLayoutCompat memoryLayout;

  @NonNull
  public final TextView memoryTv;

  @NonNull
  public final ImageView myCpu;

  @NonNull
  public final ImageView myGpu;

  @NonNull
  public final ImageView myMemory;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGpu;

  @NonNull
  public final TextView tvMemory;

  /**
   * Parameters are in alphabetical order by field name, not grouped by section, and the subclass
   * passes them in exactly this order, so both classes must change together.
   */
  protected ActivityMyConfiguredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBody, ConstraintLayout clChange, ConstraintLayout clError,
      ConstraintLayout clLevel, ConstraintLayout clTitle, LinearLayoutCompat cpuLayout,
      TextView cpuTv, LinearLayoutCompat gpuLayout, TextView gpuTv, ImageView ivChange,
      TextView levelTv, LinearLayoutCompat memoryLayout, TextView memoryTv, ImageView myCpu,
      ImageView myGpu, ImageView myMemory, TextView text, AppTitleBar titleBar, TextView tvCpu,
      TextView tvDescription, TextView tvGpu, TextView tvMemory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBody = clBody;
    this.clChange = clChange;
    this.clError = clError;
    this.clLevel = clLevel;
    this.clTitle = clTitle;
    this.cpuLayout = cpuLayout;
    this.cpuTv = cpuTv;
    this.gpuLayout = gpuLayout;
    this.gpuTv = gpuTv;
    this.ivChange = ivChange;
    this.levelTv = levelTv;
    this.memoryLayout = memoryLayout;
    this.memoryTv = memoryTv;
    this.myCpu = myCpu;
    this.myGpu = myGpu;
    this.myMemory = myMemory;
    this.text = text;
    this.titleBar = titleBar;
    this.tvCpu = tvCpu;
    this.tvDescription = tvDescription;
    this.tvGpu = tvGpu;
    this.tvMemory = tvMemory;
  }

  @NonNull
  public static ActivityMyConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyConfiguredBinding>inflateInternal(inflater, R.layout.activity_my_configured, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyConfiguredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement of getRoot() to the caller.
    return ViewDataBinding.<ActivityMyConfiguredBinding>inflateInternal(inflater, R.layout.activity_my_configured, null, false, component);
  }

  @NonNull
  public static ActivityMyConfiguredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyConfiguredBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of an activity_my_configured tree, since the lookup is keyed by that
    // layout id and the result is cast to this type.
    return (ActivityMyConfiguredBinding)bind(component, view, R.layout.activity_my_configured);
  }
}
