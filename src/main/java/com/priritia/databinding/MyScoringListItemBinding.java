/*
 * Declares the nine views of R.layout.my_scoring_list_item as public final fields, and offers
 * static factories that inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twins hand the layout id to ViewDataBinding, which
 * builds the binding. The fields are set once, in the protected constructor, by the subclass that
 * looks the views up.
 */
package com.priritia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class MyScoringListItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView countPercent;
    @NonNull
    public final android.widget.TextView countTight;
    @NonNull
    public final android.widget.TextView exchangeState;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.obnotro.common.view.AspectRatioLayout imageLayout;
    @NonNull
    public final android.widget.TextView nowScore;
    @NonNull
    public final android.widget.TextView oldScore;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlScore;
    @NonNull
    public final android.widget.TextView title;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * MyScoringListItemBindingImpl passes 0. The nine views arrive in field order, already cast by
     * the caller.
     */
    protected MyScoringListItemBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , android.widget.TextView countPercent
        , android.widget.TextView countTight
        , android.widget.TextView exchangeState
        , android.widget.ImageView image
        , com.obnotro.common.view.AspectRatioLayout imageLayout
        , android.widget.TextView nowScore
        , android.widget.TextView oldScore
        , androidx.constraintlayout.widget.ConstraintLayout rlScore
        , android.widget.TextView title
    ) {
        // The parent constructor must run before the final fields are assigned. Each field is
        // written exactly once here and cannot be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.countPercent = countPercent;
        this.countTight = countTight;
        this.exchangeState = exchangeState;
        this.image = image;
        this.imageLayout = imageLayout;
        this.nowScore = nowScore;
        this.oldScore = oldScore;
        this.rlScore = rlScore;
        this.title = title;
    }

    @NonNull
    public static MyScoringListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated item is added to root. With false, root only
        // supplies layout parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyScoringListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // component may be null, which is what getDefaultComponent returns when no default was
        // set.
        return ViewDataBinding.<MyScoringListItemBinding>inflateInternal(inflater, R.layout.my_scoring_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MyScoringListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyScoringListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With a null parent and attachToRoot false, the root view's layout_ attributes have no
        // parent to resolve against. Callers that need those attributes should use the overload
        // that takes a ViewGroup.
        return ViewDataBinding.<MyScoringListItemBinding>inflateInternal(inflater, R.layout.my_scoring_list_item, null, false, component);
    }

    public static MyScoringListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyScoringListItemBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of an inflated my_scoring_list_item. The cast assumes that the
        // binding built for that layout id is this type, and throws ClassCastException if it is
        // not.
        return (MyScoringListItemBinding)bind(component, view, R.layout.my_scoring_list_item);
    }
}
