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
 * Binding of layout activity_identity_v2: one field per view with an id, as the code uses them.
 */
public abstract class IdentityV2ViewBinding extends ViewDataBinding {
  /**
   * Custom view types; bind or inflate fails with ClassCastException if the layout uses a
   * different class for this id.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mine.identity.v2.UserIdentityOnPage hasIdentityPage;

  @NonNull
  public final com.obnotro.common.permission.RequestPermissionFloatingTipView identityRequestPermissionTip;

  @NonNull
  public final android.widget.FrameLayout layoutIdentityRoot;

  @NonNull
  public final com.priritia.sonkwoandroid.mine.identity.v2.UserIdentityOffPage unIdentityPage;

  /**
   * Views arrive in slot order 1 to 4. _localFieldCount is 0 from the subclass shown.
   */
  protected IdentityV2ViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mine.identity.v2.UserIdentityOnPage hasIdentityPage,
      com.obnotro.common.permission.RequestPermissionFloatingTipView identityRequestPermissionTip,
      android.widget.FrameLayout layoutIdentityRoot,
      com.priritia.sonkwoandroid.mine.identity.v2.UserIdentityOffPage unIdentityPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasIdentityPage = hasIdentityPage;
    this.identityRequestPermissionTip = identityRequestPermissionTip;
    this.layoutIdentityRoot = layoutIdentityRoot;
    this.unIdentityPage = unIdentityPage;
  }

  @NonNull
  public static IdentityV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. root supplies layout params, and attachToRoot decides
    // whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdentityV2ViewBinding>inflateInternal(inflater, R.layout.activity_identity_v2, root, attachToRoot, component);
  }

  @NonNull
  public static IdentityV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityV2ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout_* attributes have nothing to apply to, and the caller
    // must add the view.
    return ViewDataBinding.<IdentityV2ViewBinding>inflateInternal(inflater, R.layout.activity_identity_v2, null, false, component);
  }

  public static IdentityV2ViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityV2ViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_identity_v2 inflation. Views of other layouts
    // cannot yield this type.
    return (IdentityV2ViewBinding)bind(component, view, R.layout.activity_identity_v2);
  }
}
