package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout up_down_txt_txt_item: one field per view with an id, as the code uses them.
 */
public abstract class UpDownTxtTxtItemBinding extends ViewDataBinding {
  /**
   * Both fields are final and non-null; the layout must keep views with ids title and content.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView content;

  /**
   * The parameter order matches the field order and the bindings slots 1 and 2 the subclass passes
   * in.
   */
  protected UpDownTxtTxtItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.content = content;
  }

  @NonNull
  public static UpDownTxtTxtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpDownTxtTxtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpDownTxtTxtItemBinding>inflateInternal(inflater, R.layout.up_down_txt_txt_item, root, attachToRoot, component);
  }

  @NonNull
  public static UpDownTxtTxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpDownTxtTxtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Not attached and no parent layout params; a caller adding the view to a container must
    // supply them.
    return ViewDataBinding.<UpDownTxtTxtItemBinding>inflateInternal(inflater, R.layout.up_down_txt_txt_item, null, false, component);
  }

  public static UpDownTxtTxtItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpDownTxtTxtItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an up_down_txt_txt_item tree.
    return (UpDownTxtTxtItemBinding)bind(component, view, R.layout.up_down_txt_txt_item);
  }
}
