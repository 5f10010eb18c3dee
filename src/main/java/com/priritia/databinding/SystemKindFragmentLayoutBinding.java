/*
 * Declares the view handles of the system kind fragment layout: a RadioGroup with two RadioButton
 * tabs and a RecyclerView. It also provides the static inflate and bind entry points for that
 * layout. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, using DataBindingUtil's default component when none is given. A concrete
 * subclass supplies the views through the protected constructor, which stores them in public final
 * fields.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SystemKindFragmentLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView introducePager;
    @NonNull
    public final android.widget.RadioButton minConfigTab;
    @NonNull
    public final android.widget.RadioGroup rankContainerRg;
    @NonNull
    public final android.widget.RadioButton recommendConfigTab;

    /**
     * Parameters come in alphabetical field order; a subclass must cast its mapped slots to this
     * order, not to the order the views appear in the layout.
     */
    protected SystemKindFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView introducePager
        , android.widget.RadioButton minConfigTab
        , android.widget.RadioGroup rankContainerRg
        , android.widget.RadioButton recommendConfigTab
    ) {
        // The base class is told how many observable fields to watch before the view fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.introducePager = introducePager;
        this.minConfigTab = minConfigTab;
        this.rankContainerRg = rankContainerRg;
        this.recommendConfigTab = recommendConfigTab;
    }

    //static methods
    @NonNull
    public static SystemKindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SystemKindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent, if given, supplies layout parameters; the view is added to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SystemKindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout through the base class and casts the result, which is valid because
        // the layout id is this class's layout.
        return (SystemKindFragmentLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.system_kind_fragment_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SystemKindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (SystemKindFragmentLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.system_kind_fragment_layout, null, false, bindingComponent);
    }

    public static SystemKindFragmentLayoutBinding bind(@NonNull View view) {
        // Adds the default component and delegates.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SystemKindFragmentLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to produce for the existing view.
        return (SystemKindFragmentLayoutBinding)bind(bindingComponent, view, com.priritia.R.layout.system_kind_fragment_layout);
    }
}
