/*
 * Holds direct references to the views of the activity_my_not_configured layout, so callers can
 * reach them without looking views up by id. The static inflate overloads build the view tree from
 * that layout, and bind wraps a tree that already exists. The overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the overloads that take
 * one. Every path therefore ends in ViewDataBinding's inflateInternal or inherited bind, which
 * picks the concrete subclass and passes each view to the protected constructor. All fields are
 * final and set once there.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityMyNotConfiguredBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clCpuList;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clGpuList;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final LinearLayoutCompat cpuLayout;

  @NonNull
  public final RecyclerView cpuList;

  @NonNull
  public final TextView cpuTv;

  @NonNull
  public final EditText editCpu;

  @NonNull
  public final EditText editGpu;

  @NonNull
  public final TextView editMemory;

  @NonNull
  public final LinearLayoutCompat gpuLayout;

  @NonNull
  public final RecyclerView gpuList;

  @NonNull
  public final TextView gpuTv;

  @NonNull
  public final ProgressBar loading;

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
  public final SmartRefreshLayout refreshCpuLayout;

  @NonNull
  public final SmartRefreshLayout refreshGpuLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final ImageView selectMemory;

  @NonNull
  public final TextView tip;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * Stores each view in its field after handing the component, root and local field count to
   * ViewDataBinding. The argument order must match the order in which the subclass passes its
   * casts. There are seven TextView, five ConstraintLayout and four ImageView parameters, so
   * swapping two of the same type still compiles but wires the wrong view to a field.
   */
  protected ActivityMyNotConfiguredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ConstraintLayout clBody, ConstraintLayout clCpuList, ConstraintLayout clData,
      ConstraintLayout clGpuList, ConstraintLayout clLoading, LinearLayoutCompat cpuLayout,
      RecyclerView cpuList, TextView cpuTv, EditText editCpu, EditText editGpu, TextView editMemory,
      LinearLayoutCompat gpuLayout, RecyclerView gpuList, TextView gpuTv, ProgressBar loading,
      LinearLayoutCompat memoryLayout, TextView memoryTv, ImageView myCpu, ImageView myGpu,
      ImageView myMemory, SmartRefreshLayout refreshCpuLayout, SmartRefreshLayout refreshGpuLayout,
      TextView save, ImageView selectMemory, TextView tip, AppTitleBar titleBar) {
    // _localFieldCount tells the base class how many observable fields it tracks; the subclass
    // shown passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clBody = clBody;
    this.clCpuList = clCpuList;
    this.clData = clData;
    this.clGpuList = clGpuList;
    this.clLoading = clLoading;
    this.cpuLayout = cpuLayout;
    this.cpuList = cpuList;
    this.cpuTv = cpuTv;
    this.editCpu = editCpu;
    this.editGpu = editGpu;
    this.editMemory = editMemory;
    this.gpuLayout = gpuLayout;
    this.gpuList = gpuList;
    this.gpuTv = gpuTv;
    this.loading = loading;
    this.memoryLayout = memoryLayout;
    this.memoryTv = memoryTv;
    this.myCpu = myCpu;
    this.myGpu = myGpu;
    this.myMemory = myMemory;
    this.refreshCpuLayout = refreshCpuLayout;
    this.refreshGpuLayout = refreshGpuLayout;
    this.save = save;
    this.selectMemory = selectMemory;
    this.tip = tip;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMyNotConfiguredBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null root and attachToRoot false,
    // using the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree has no parent and gets no layout
    // parameters from one, so the caller must attach binding.getRoot() itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityMyNotConfiguredBinding>inflateInternal(inflater, R.layout.activity_my_not_configured, null, false, component);
  }

  @NonNull
  public static ActivityMyNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root; when false, root only supplies layout
    // parameters for the top view and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyNotConfiguredBinding>inflateInternal(inflater, R.layout.activity_my_not_configured, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_my_not_configured, so the base
   * class can map its children into these fields.
   */
  @NonNull
  public static ActivityMyNotConfiguredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyNotConfiguredBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind chooses the binding class by layout id and returns a ViewDataBinding, so
    // this cast holds as long as that id maps to a subclass of this type.
    return (ActivityMyNotConfiguredBinding)bind(component, view, R.layout.activity_my_not_configured);
  }
}
