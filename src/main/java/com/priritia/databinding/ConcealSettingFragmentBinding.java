/*
 * Abstract view binding for the conceal_setting_fragment layout, exposing three TextViews
 * (heartVisibleAll, heartVisibleFriend, heartVisibleMe) and an AppTitleBar, with no bindable
 * variables. The inflate and bind factories pass that layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind, and these return the binding subclass registered for it. The overloads
 * without a component fill in DataBindingUtil's default component.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ConcealSettingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView heartVisibleAll;

    @NonNull
    public final TextView heartVisibleFriend;

    @NonNull
    public final TextView heartVisibleMe;

    @NonNull
    public final AppTitleBar titleBar;

    /**
     * Each reference is final and set once, in this parameter order.
     */
    protected ConcealSettingFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView heartVisibleAll, TextView heartVisibleFriend,
        TextView heartVisibleMe, AppTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.heartVisibleAll = heartVisibleAll;
        this.heartVisibleFriend = heartVisibleFriend;
        this.heartVisibleMe = heartVisibleMe;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ConcealSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConcealSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. Otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ConcealSettingFragmentBinding>inflateInternal(inflater, R.layout.conceal_setting_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ConcealSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConcealSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters apply.
        return ViewDataBinding.<ConcealSettingFragmentBinding>inflateInternal(inflater, R.layout.conceal_setting_fragment, null, false, component);
    }

    public static ConcealSettingFragmentBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConcealSettingFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for views inflated from conceal_setting_fragment.
        return (ConcealSettingFragmentBinding)bind(component, view, R.layout.conceal_setting_fragment);
    }
}
