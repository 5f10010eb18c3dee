/*
 * Declares the typed view fields of the activity_active_join_condition layout: a
 * JoinLimitationDialogUI and the FrameLayout that wraps it. The static inflate and bind overloads
 * without a component argument supply DataBindingUtil's default component and delegate to their
 * deprecated counterparts. Those counterparts call into ViewDataBinding with this layout's
 * resource id and cast the returned binding. The concrete subclass fills the fields through the
 * protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityActiveJoinConditionBinding extends ViewDataBinding {
    /**
     * Both view fields are final and assigned once in the constructor, so callers may hold them
     * for as long as the binding lives.
     */
    @NonNull
    public final com.priritia.sonkwoandroid.limitation.JoinLimitationDialogUI taskDialogUi;
    @NonNull
    public final android.widget.FrameLayout taskDialogUiRoot;

    /**
     * The subclass passes 0 for _localFieldCount because this layout observes no fields.
     */
    protected ActivityActiveJoinConditionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priritia.sonkwoandroid.limitation.JoinLimitationDialogUI taskDialogUi
        , android.widget.FrameLayout taskDialogUiRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskDialogUi = taskDialogUi;
        this.taskDialogUiRoot = taskDialogUiRoot;
    }

    /** Inflate ActivityActiveJoinConditionBinding from {@link LayoutInflater}. */
    @NonNull
    public static ActivityActiveJoinConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; DataBindingUtil returns null from getDefaultComponent when
        // none has been set, which the @Nullable component parameter allows.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActivityActiveJoinConditionBinding from {@link LayoutInflater}. See {@link #inflate(LayoutInflater, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityActiveJoinConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false, and casts to this type on the
        // assumption that the layout id maps to this binding.
        return (ActivityActiveJoinConditionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.activity_active_join_condition, null, false, component);
    }

    /** Inflate ActivityActiveJoinConditionBinding from {@link LayoutInflater} and {@link ViewGroup}. */
    @NonNull
    public static ActivityActiveJoinConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and only adds the default component before
        // delegating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActivityActiveJoinConditionBinding from {@link LayoutInflater} and {@link ViewGroup}. See {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityActiveJoinConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and the inflated view is added to root only when
        // attachToRoot is true.
        return (ActivityActiveJoinConditionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.activity_active_join_condition, root, attachToRoot, component);
    }

    /** Binds a ActivityActiveJoinConditionBinding from a view hierarchy. */
    @NonNull
    public static ActivityActiveJoinConditionBinding bind(@NonNull View view) {
        // For a view that already exists, such as one set through setContentView, this wraps it
        // without inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Binds a ActivityActiveJoinConditionBinding from a view hierarchy. See {@link #bind(View, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityActiveJoinConditionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding check the view's tag and create the matching binding
        // class before the cast.
        return (ActivityActiveJoinConditionBinding)bind(component, view, com.priritia.R.layout.activity_active_join_condition);
    }
}
