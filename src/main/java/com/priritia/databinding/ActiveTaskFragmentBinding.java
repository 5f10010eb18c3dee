/*
 * Declares the typed view fields of the active_task_fragment layout, a RecyclerView and a
 * SmartRefreshLayout, together with the static ways to obtain an instance. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component. It then
 * forwards to its deprecated counterpart, which asks ViewDataBinding to inflate or bind against
 * the layout resource and casts the result. The concrete subclass supplies the views through the
 * protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActiveTaskFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView activeTaskRcv;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks;
     * ActiveTaskFragmentBindingImpl passes 0 because it observes nothing.
     */
    protected ActiveTaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView activeTaskRcv
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeTaskRcv = activeTaskRcv;
        this.refreshLayout = refreshLayout;
    }

    /** Inflate ActiveTaskFragmentBinding from {@link LayoutInflater}. */
    @NonNull
    public static ActiveTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflated root is not attached to any container and takes no
        // layout params from one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActiveTaskFragmentBinding from {@link LayoutInflater}. See {@link #inflate(LayoutInflater, Object)}*/
    @Deprecated
    @NonNull
    public static ActiveTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false inflates a detached view; the cast depends on ViewDataBinding
        // returning the binding registered for active_task_fragment.
        return (ActiveTaskFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.active_task_fragment, null, false, component);
    }

    /** Inflate ActiveTaskFragmentBinding from {@link LayoutInflater} and {@link ViewGroup}. */
    @NonNull
    public static ActiveTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActiveTaskFragmentBinding from {@link LayoutInflater} and {@link ViewGroup}. See {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}*/
    @Deprecated
    @NonNull
    public static ActiveTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params and the view stays detached.
        return (ActiveTaskFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.active_task_fragment, root, attachToRoot, component);
    }

    /** Binds a ActiveTaskFragmentBinding from a view hierarchy. */
    @NonNull
    public static ActiveTaskFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Binds a ActiveTaskFragmentBinding from a view hierarchy. See {@link #bind(View, Object)}*/
    @Deprecated
    @NonNull
    public static ActiveTaskFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view hierarchy that is already inflated instead of inflating a new one; the
        // layout id selects which binding is built for that view.
        return (ActiveTaskFragmentBinding)bind(component, view, com.priritia.R.layout.active_task_fragment);
    }
}
