/*
 * Declares the view handles of the task center activity layout: a Toolbar, a title bar, a
 * TabLayout and a ViewPager2. It also provides static entry points that inflate the layout or bind
 * to an existing view. The inflate overloads end in ViewDataBinding.inflateInternal with the
 * layout resource. The bind overloads end in ViewDataBinding.bind, using DataBindingUtil's default
 * component when none is given. A concrete subclass passes the views to the protected constructor,
 * which keeps them in public final fields.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TaskCenterActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 taskCenterVp;
    @NonNull
    public final com.obnotro.common.AppTitleBar titleBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;

    /**
     * Parameters are in alphabetical field order; a subclass must cast its mapped slots to this
     * order.
     */
    protected TaskCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 taskCenterVp
        , com.obnotro.common.AppTitleBar titleBar
        , androidx.appcompat.widget.Toolbar toolBar
    ) {
        // The base class receives the count of observable fields to track before the view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.taskCenterVp = taskCenterVp;
        this.titleBar = titleBar;
        this.toolBar = toolBar;
    }

    //static methods
    @NonNull
    public static TaskCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, so the result is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false provides layout parameters without adding the view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates through the base class and casts the binding, which is valid for this layout
        // id.
        return (TaskCenterActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.task_center_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TaskCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return (TaskCenterActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.task_center_activity, null, false, bindingComponent);
    }

    public static TaskCenterActivityBinding bind(@NonNull View view) {
        // Fills in the default component and delegates.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskCenterActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id so the base class yields the matching binding for the view.
        return (TaskCenterActivityBinding)bind(bindingComponent, view, com.priritia.R.layout.task_center_activity);
    }
}
