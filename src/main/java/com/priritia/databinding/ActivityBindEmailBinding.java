/*
 * Declares the typed view fields of the activity_bind_email layout: a title bar, the email, code
 * and password inputs with their icons and buttons, a ConstraintLayout section, and a nested
 * binding for an included layout. The static inflate and bind overloads without a component
 * argument use DataBindingUtil's default component and delegate to deprecated variants. Those
 * variants pass the layout id to ViewDataBinding and cast the result. The concrete subclass
 * supplies every view, and the nested binding, through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindEmailBinding extends ViewDataBinding {
    /**
     * canSee, closeEmail and closePsw are plain ImageViews; any click or visibility behaviour is
     * attached by whatever code holds the binding.
     */
    @NonNull
    public final android.widget.ImageView canSee;
    @NonNull
    public final android.widget.ImageView closeEmail;
    @NonNull
    public final android.widget.ImageView closePsw;
    @NonNull
    public final android.widget.TextView confirm;
    /**
     * The three EditTexts hold the email address, the code typed in and the password.
     */
    @NonNull
    public final android.widget.EditText editEmail;
    @NonNull
    public final android.widget.EditText editEmailCode;
    @NonNull
    public final android.widget.EditText editEmailPsw;
    @NonNull
    public final android.widget.TextView getCode;
    /**
     * Unlike the other fields, this holds a binding object rather than a view; it wraps the
     * included layout_change_bind_email layout, and its own root view is reached through that
     * binding.
     */
    @NonNull
    public final com.priritia.databinding.LayoutChangeBindEmailBinding layoutChangeBindEmail;
    /**
     * layoutUnbindEmail is a separate ConstraintLayout section, found by its own id rather than
     * through an include.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutUnbindEmail;
    @NonNull
    public final com.obnotro.common.AppTitleBar titleBar;

    /**
     * The subclass passes 1 for _localFieldCount because it observes one field, the included
     * binding in local slot 0.
     */
    protected ActivityBindEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView canSee
        , android.widget.ImageView closeEmail
        , android.widget.ImageView closePsw
        , android.widget.TextView confirm
        , android.widget.EditText editEmail
        , android.widget.EditText editEmailCode
        , android.widget.EditText editEmailPsw
        , android.widget.TextView getCode
        , com.priritia.databinding.LayoutChangeBindEmailBinding layoutChangeBindEmail
        , androidx.constraintlayout.widget.ConstraintLayout layoutUnbindEmail
        , com.obnotro.common.AppTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.canSee = canSee;
        this.closeEmail = closeEmail;
        this.closePsw = closePsw;
        this.confirm = confirm;
        this.editEmail = editEmail;
        this.editEmailCode = editEmailCode;
        this.editEmailPsw = editEmailPsw;
        this.getCode = getCode;
        this.layoutChangeBindEmail = layoutChangeBindEmail;
        this.layoutUnbindEmail = layoutUnbindEmail;
        this.titleBar = titleBar;
    }

    /** Inflate ActivityBindEmailBinding from {@link LayoutInflater}. */
    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the result is a detached view tree.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActivityBindEmailBinding from {@link LayoutInflater}. See {@link #inflate(LayoutInflater, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // null root and false attach mean no parent layout params, so the root's own size
        // attributes are not applied by a parent.
        return (ActivityBindEmailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.activity_bind_email, null, false, component);
    }

    /** Inflate ActivityBindEmailBinding from {@link LayoutInflater} and {@link ViewGroup}. */
    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component before delegating, keeping root and attachToRoot as
        // given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActivityBindEmailBinding from {@link LayoutInflater} and {@link ViewGroup}. See {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_bind_email, attaching it to root only when attachToRoot is true, and
        // casts to this type.
        return (ActivityBindEmailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.activity_bind_email, root, attachToRoot, component);
    }

    /** Binds a ActivityBindEmailBinding from a view hierarchy. */
    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull View view) {
        // Wraps an already inflated view, for example after setContentView, rather than creating a
        // new tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Binds a ActivityBindEmailBinding from a view hierarchy. See {@link #bind(View, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding picks the binding from the layout id and the view's tag; the cast relies
        // on that choice being this class.
        return (ActivityBindEmailBinding)bind(component, view, com.priritia.R.layout.activity_bind_email);
    }
}
