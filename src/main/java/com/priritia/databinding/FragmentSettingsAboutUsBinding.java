/*
 * Gives typed access to the ten views of the settings about us layout: two constraint layouts, two
 * images, a list, the title bar and four text views. It also supplies static factories to inflate
 * that layout or bind an existing root view. The short overloads use DataBindingUtil's default
 * component and delegate to the deprecated ones. Those pass the fragment_settings_about_us layout
 * id to ViewDataBinding, which creates the concrete subclass. The subclass fills every field once
 * through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class FragmentSettingsAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters follow field name order, so a subclass must supply each view at its matching
   * position; for example, the seventh view parameter is tv and the eighth is tvAppName.
   */
  protected FragmentSettingsAboutUsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAboutUs, ConstraintLayout clCode, ImageView ivGo,
      ImageView ivQrCode, RecyclerView rcv, AppTitleBar titleBar, TextView tv, TextView tvAppName,
      TextView tvIcp, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAboutUs = clAboutUs;
    this.clCode = clCode;
    this.ivGo = ivGo;
    this.ivQrCode = ivQrCode;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tvAppName = tvAppName;
    this.tvIcp = tvIcp;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentSettingsAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the returned binding's root is already added to root; when it is
    // false, only root's layout parameters are applied.
    return ViewDataBinding.<FragmentSettingsAboutUsBinding>inflateInternal(inflater, R.layout.fragment_settings_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentSettingsAboutUsBinding>inflateInternal(inflater, R.layout.fragment_settings_about_us, null, false, component);
  }

  public static FragmentSettingsAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsAboutUsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast needs view to be the root of a fragment_settings_about_us layout; the binding type
    // comes from that layout id.
    return (FragmentSettingsAboutUsBinding)bind(component, view, R.layout.fragment_settings_about_us);
  }
}
