/*
 * Declares public final view handles for the fragment_add_configuration layout. By name they fall
 * into CPU, GPU and memory sections, loading, data and error containers, and cancel, save and tip
 * texts. The protected constructor takes all 27 after the three base arguments, in alphabetical
 * order, and assigns each one once. A subclass must pass its mapped views in exactly that order,
 * because many parameters share a type and a swap would still compile. Instances come from the
 * inflate overloads or from bind, each of which calls ViewDataBinding with this layout id.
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
import com.priritia.R;

public abstract class FragmentAddConfigurationBinding extends ViewDataBinding {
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

  /**
   * Typed TextView, unlike editCpu and editGpu, so EditText-only calls need a cast.
   */
  @NonNull
  public final TextView editMemory;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View error;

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

  /**
   * These two fields are SmartRefreshLayout, not a framework widget, so refresh setup goes through
   * that library's API.
   */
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

  /**
   * Parameters follow alphabetical field order, not layout order; two TextViews or two
   * ConstraintLayouts passed in swapped positions would compile and bind the wrong views.
   */
  protected FragmentAddConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ConstraintLayout clBody, ConstraintLayout clCpuList,
      ConstraintLayout clData, ConstraintLayout clGpuList, ConstraintLayout clLoading,
      LinearLayoutCompat cpuLayout, RecyclerView cpuList, TextView cpuTv, EditText editCpu,
      EditText editGpu, TextView editMemory, View error, LinearLayoutCompat gpuLayout,
      RecyclerView gpuList, TextView gpuTv, ProgressBar loading, LinearLayoutCompat memoryLayout,
      TextView memoryTv, ImageView myCpu, ImageView myGpu, ImageView myMemory,
      SmartRefreshLayout refreshCpuLayout, SmartRefreshLayout refreshGpuLayout, TextView save,
      ImageView selectMemory, TextView tip) {
    // Base state is set first, then each field is assigned from the parameter of the same name.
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
    this.error = error;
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
  }

  @NonNull
  public static FragmentAddConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddConfigurationBinding>inflateInternal(inflater, R.layout.fragment_add_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root is returned unattached.
    return ViewDataBinding.<FragmentAddConfigurationBinding>inflateInternal(inflater, R.layout.fragment_add_configuration, null, false, component);
  }

  public static FragmentAddConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id; the cast holds only for a view inflated from
    // fragment_add_configuration.
    return (FragmentAddConfigurationBinding)bind(component, view, R.layout.fragment_add_configuration);
  }
}
