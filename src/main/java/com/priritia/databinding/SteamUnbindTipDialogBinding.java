/*
 * Declares the view handles of the steam unbind tip dialog layout, plus static entry points that
 * either inflate that layout or attach to a view already inflated from it. Each inflate overload
 * funnels into ViewDataBinding.inflateInternal with the layout resource. Each bind overload
 * funnels into ViewDataBinding.bind, using DataBindingUtil's default component when none is given.
 * A concrete subclass passes the views to the protected constructor, which stores them in public
 * final fields.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SteamUnbindTipDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView num1;
    @NonNull
    public final android.widget.TextView num2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tip1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tip2;
    @NonNull
    public final android.widget.TextView tip3;
    @NonNull
    public final android.widget.TextView unbind;

    /**
     * Views arrive in alphabetical field order, from cancel to unbind, not in layout order; a
     * subclass must cast its slots to match this order.
     */
    protected SteamUnbindTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancel
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , android.widget.ImageView close
        , android.widget.TextView num1
        , android.widget.TextView num2
        , androidx.constraintlayout.widget.ConstraintLayout tip1
        , androidx.constraintlayout.widget.ConstraintLayout tip2
        , android.widget.TextView tip3
        , android.widget.TextView unbind
    ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.clTitle = clTitle;
        this.close = close;
        this.num1 = num1;
        this.num2 = num2;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.unbind = unbind;
    }

    //static methods
    @NonNull
    public static SteamUnbindTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent, so the returned root view is not attached
        // anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SteamUnbindTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the inflater uses the parent to build layout
        // parameters but does not add the view to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SteamUnbindTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the given layout and returns its binding; the cast holds
        // because the layout id is this class's own layout.
        return (SteamUnbindTipDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.steam_unbind_tip_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SteamUnbindTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same path as above with no parent and no attaching.
        return (SteamUnbindTipDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.steam_unbind_tip_dialog, null, false, bindingComponent);
    }

    public static SteamUnbindTipDialogBinding bind(@NonNull View view) {
        // Fills in the default component and takes the same path as the two-argument form.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SteamUnbindTipDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing this layout's id lets the base class choose the binding for views inflated from
        // it.
        return (SteamUnbindTipDialogBinding)bind(bindingComponent, view, com.priritia.R.layout.steam_unbind_tip_dialog);
    }
}
