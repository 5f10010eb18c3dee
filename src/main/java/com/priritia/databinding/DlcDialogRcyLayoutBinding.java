/*
 * Holds typed references to the dlc_dialog_rcy_layout views: a close image, a RecyclerView, a
 * title text and the title container. It also holds one bindable variable of type
 * DetailProviderBean. Static factories inflate the layout or bind to an existing view; the
 * component-free overloads fill in the default binding component and delegate to deprecated
 * versions that pass R.layout.dlc_dialog_rcy_layout on. The variable is read through
 * getListDlcBean and written only through the abstract setListDlcBean, which the concrete subclass
 * implements.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.bean.DetailProviderBean;
import com.priritia.R;

public abstract class DlcDialogRcyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeDlc;

  @NonNull
  public final RecyclerView dlcDialogRcv;

  @NonNull
  public final TextView dlcTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Stores the variable for the getter. It is protected so that the subclass setter can assign it,
   * and it stays null until a value is set.
   */
  @Bindable
  protected DetailProviderBean mListDlcBean;

  /**
   * The views are passed in alphabetical order, closeDlc, dlcDialogRcv, dlcTitle, titleLayout, and
   * each lands in the final field of the same name.
   */
  protected DlcDialogRcyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeDlc, RecyclerView dlcDialogRcv, TextView dlcTitle,
      ConstraintLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDlc = closeDlc;
    this.dlcDialogRcv = dlcDialogRcv;
    this.dlcTitle = dlcTitle;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static DlcDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlcDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent, or only supplies layout parameters for
    // the inflated tree.
    return ViewDataBinding.<DlcDialogRcyLayoutBinding>inflateInternal(inflater, R.layout.dlc_dialog_rcy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DlcDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlcDialogRcyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller is responsible for adding the returned root
    // to a hierarchy.
    return ViewDataBinding.<DlcDialogRcyLayoutBinding>inflateInternal(inflater, R.layout.dlc_dialog_rcy_layout, null, false, component);
  }

  public static DlcDialogRcyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlcDialogRcyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from dlc_dialog_rcy_layout, whose layout id selects
    // this binding type.
    return (DlcDialogRcyLayoutBinding)bind(component, view, R.layout.dlc_dialog_rcy_layout);
  }

  /**
   * Each subclass decides what setting the value does beyond storing it.
   */
  public abstract void setListDlcBean(@Nullable DetailProviderBean listDlcBean);

  @Nullable
  public DetailProviderBean getListDlcBean() {
    // Returns the last value passed to setListDlcBean, or null if none was ever set.
    return mListDlcBean;
  }
}
