/*
 * Exposes the single FragmentContainerView of the activity_settings_container layout, plus the
 * static ways to get it: inflating the layout anew or binding a view that already holds it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_settings_container. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.priritia.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySettingsContainerBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and marked non-null; the subclass passes its root view here.
     */
    @NonNull
    public final FragmentContainerView navHostFragmentSettings;

    protected ActivitySettingsContainerBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            @NonNull FragmentContainerView navHostFragmentSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragmentSettings = navHostFragmentSettings;
    }

    @NonNull
    public static ActivitySettingsContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With attachToRoot true, the layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsContainerBinding>inflateInternal(inflater, R.layout.activity_settings_container, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the container comes back detached
        // from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsContainerBinding>inflateInternal(inflater, R.layout.activity_settings_container, null, false, component);
    }

    /**
     * The view must hold this layout, because the result is cast to
     * ActivitySettingsContainerBinding.
     */
    public static ActivitySettingsContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsContainerBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivitySettingsContainerBinding)bind(component, view, R.layout.activity_settings_container);
    }
}
