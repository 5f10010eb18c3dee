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
 * Binding of layout activity_change_random_nick_name: one field per view with an id, as the code uses them.
 */
public abstract class ActivityChangeRandomNickNameBinding extends ViewDataBinding {
  /**
   * The one view with an id is of the page UI type itself, so the layout must hold that class
   * under this id.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.settings.kit.ChangeNickNamePageUI main;

  /**
   * The constructor takes the single id view after the count of observed fields.
   */
  protected ActivityChangeRandomNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.settings.kit.ChangeNickNamePageUI main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
  }

  @NonNull
  public static ActivityChangeRandomNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeRandomNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeRandomNickNameBinding>inflateInternal(inflater, R.layout.activity_change_random_nick_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeRandomNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeRandomNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates with no parent and never attaches.
    return ViewDataBinding.<ActivityChangeRandomNickNameBinding>inflateInternal(inflater, R.layout.activity_change_random_nick_name, null, false, component);
  }

  public static ActivityChangeRandomNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeRandomNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_change_random_nick_name, since the result is cast to
    // this type.
    return (ActivityChangeRandomNickNameBinding)bind(component, view, R.layout.activity_change_random_nick_name);
  }
}
