/*
 * Abstract view binding for the community_result_header_item layout, exposing its ConstraintLayout
 * group and its header TextView with no bindable variables. The inflate and bind factories pass
 * that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and these return the
 * concrete subclass. The overloads without a component use DataBindingUtil's default component.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class CommunityResultHeaderItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clGroup;

    @NonNull
    public final TextView headerItemTv;

    /**
     * Both views are assigned once. The subclass passes the layout's root as clGroup and 0
     * observed fields.
     */
    protected CommunityResultHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clGroup, TextView headerItemTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clGroup = clGroup;
        this.headerItemTv = headerItemTv;
    }

    @NonNull
    public static CommunityResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root or only takes root's layout
        // parameters.
        return ViewDataBinding.<CommunityResultHeaderItemBinding>inflateInternal(inflater, R.layout.community_result_header_item, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<CommunityResultHeaderItemBinding>inflateInternal(inflater, R.layout.community_result_header_item, null, false, component);
    }

    public static CommunityResultHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityResultHeaderItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must come from community_result_header_item for the cast to hold.
        return (CommunityResultHeaderItemBinding)bind(component, view, R.layout.community_result_header_item);
    }
}
