/*
 * Abstract view binding for the community_tab_common_layout layout, exposing five views: a
 * CommunityPostSearchInputView, a RecyclerView, a SmartRefreshLayout, a RelativeLayout and a
 * TextView. It declares no bindable variables. The factories pass that layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and these return the concrete subclass.
 * The overloads without a component use DataBindingUtil's default component. The root view is not
 * among the exposed fields.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.community.kit.CommunityPostSearchInputView;

public abstract class CommunityTabCommonLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CommunityPostSearchInputView postSearchInputView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final TextView tvSelectSortingOption;

    /**
     * Each of the five references is final and set once. The subclass supplies them from its slot
     * array in this parameter order, with 0 observed fields.
     */
    protected CommunityTabCommonLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CommunityPostSearchInputView postSearchInputView,
        RecyclerView recyclerview, SmartRefreshLayout refreshLayout, RelativeLayout rlSearch,
        TextView tvSelectSortingOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postSearchInputView = postSearchInputView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.rlSearch = rlSearch;
        this.tvSelectSortingOption = tvSelectSortingOption;
    }

    @NonNull
    public static CommunityTabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityTabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view becomes a child of root. Otherwise root only
        // lends layout parameters.
        return ViewDataBinding.<CommunityTabCommonLayoutBinding>inflateInternal(inflater, R.layout.community_tab_common_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityTabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityTabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and false mean the view is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<CommunityTabCommonLayoutBinding>inflateInternal(inflater, R.layout.community_tab_common_layout, null, false, component);
    }

    public static CommunityTabCommonLayoutBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityTabCommonLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for views inflated from community_tab_common_layout.
        return (CommunityTabCommonLayoutBinding)bind(component, view, R.layout.community_tab_common_layout);
    }
}
