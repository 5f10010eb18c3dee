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
 * Binding of layout dialog_choose_gender: one field per view with an id, as the code uses them.
 */
public abstract class DialogChooseGenderBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor from views mapped by id. These views are
   * assumed non-null.
   */
  @NonNull
  public final android.widget.FrameLayout clDialog;

  /**
   * female, male and unknown are typed as plain View, so callers may only use View members on
   * them.
   */
  @NonNull
  public final android.view.View female;

  @NonNull
  public final android.view.View male;

  @NonNull
  public final android.view.View unknown;

  protected DialogChooseGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout clDialog,
      android.view.View female,
      android.view.View male,
      android.view.View unknown) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialog = clDialog;
    this.female = female;
    this.male = male;
    this.unknown = unknown;
  }

  @NonNull
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, no layout params from a parent are applied to the inflated root.
    return ViewDataBinding.<DialogChooseGenderBinding>inflateInternal(inflater, R.layout.dialog_choose_gender, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: the root is null and it is not attached.
    return ViewDataBinding.<DialogChooseGenderBinding>inflateInternal(inflater, R.layout.dialog_choose_gender, null, false, component);
  }

  public static DialogChooseGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dialog_choose_gender.
    return (DialogChooseGenderBinding)bind(component, view, R.layout.dialog_choose_gender);
  }
}
