/*
 * Declares the binding for the tab item layout, whose only view handle is a TextView named
 * tableName. Its static inflate overloads end in ViewDataBinding.inflateInternal and its bind
 * overloads in ViewDataBinding.bind, using DataBindingUtil's default component when none is given.
 * A subclass supplies the view through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TabItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tableName;

    /**
     * Takes the single TextView and the count of observable fields for the base class.
     */
    protected TabItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tableName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tableName = tableName;
    }

    //static methods
    @NonNull
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and returns a root that is not attached to any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only shapes layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is valid because the resource is this class's own layout.
        return (TabItemLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.tab_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with no parent.
        return (TabItemLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.tab_item_layout, null, false, bindingComponent);
    }

    public static TabItemLayoutBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding for a view already inflated from this layout.
        return (TabItemLayoutBinding)bind(bindingComponent, view, com.priritia.R.layout.tab_item_layout);
    }
}
