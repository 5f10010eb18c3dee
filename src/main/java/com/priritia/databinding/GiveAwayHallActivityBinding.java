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
 * Binding of layout activity_give_away_hall: one field per view with an id, as the code uses them.
 */
public abstract class GiveAwayHallActivityBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it always names the same FrameLayout container.
   */
  @NonNull
  public final android.widget.FrameLayout layoutGiveAwayHallPageContainer;

  protected GiveAwayHallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout layoutGiveAwayHallPageContainer) {
    // _localFieldCount counts observed fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGiveAwayHallPageContainer = layoutGiveAwayHallPageContainer;
  }

  @NonNull
  public static GiveAwayHallActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayHallActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiveAwayHallActivityBinding>inflateInternal(inflater, R.layout.activity_give_away_hall, root, attachToRoot, component);
  }

  @NonNull
  public static GiveAwayHallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayHallActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout params declared on the root in XML are not applied until the
    // view is attached.
    return ViewDataBinding.<GiveAwayHallActivityBinding>inflateInternal(inflater, R.layout.activity_give_away_hall, null, false, component);
  }

  public static GiveAwayHallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiveAwayHallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_give_away_hall; the cast relies on the binding found
    // for it being this type.
    return (GiveAwayHallActivityBinding)bind(component, view, R.layout.activity_give_away_hall);
  }
}
