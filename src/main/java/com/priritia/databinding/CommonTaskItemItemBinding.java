/*
 * Abstract view binding for the common_task_item_item layout, holding final references to four
 * views and one bindable CommonTaskItemBean. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so each returns an
 * instance of the concrete subclass registered for the layout. The overloads without a component
 * pass DataBindingUtil's default component. How the bean reaches the views is left to the subclass
 * through setCommonItemItemBean.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskItemBean;

public abstract class CommonTaskItemItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView btn;

    @NonNull
    public final ImageView leftImg;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title2;

    /**
     * Holds the current bean and stays null until a setter runs. The getter reads it, and the
     * subclass setter writes it before it marks the binding dirty.
     */
    @Bindable
    protected CommonTaskItemBean mCommonItemItemBean;

    /**
     * Each view reference is final and assigned once here. _localFieldCount is the number of
     * observed local fields, and the subclass passes 0.
     */
    protected CommonTaskItemItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btn, ImageView leftImg, TextView title, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.leftImg = leftImg;
        this.title = title;
        this.title2 = title2;
    }

    /**
     * The implementation must store the value, flag it as dirty and request a rebind so the views
     * pick it up later rather than right away.
     */
    public abstract void setCommonItemItemBean(@Nullable CommonTaskItemBean commonItemItemBean);

    @Nullable
    public CommonTaskItemBean getCommonItemItemBean() {
        return mCommonItemItemBean;
    }

    @NonNull
    public static CommonTaskItemItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonTaskItemItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<CommonTaskItemItemBinding>inflateInternal(inflater, R.layout.common_task_item_item, root, attachToRoot, component);
    }

    @NonNull
    public static CommonTaskItemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonTaskItemItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no parent layout
        // parameters.
        return ViewDataBinding.<CommonTaskItemItemBinding>inflateInternal(inflater, R.layout.common_task_item_item, null, false, component);
    }

    public static CommonTaskItemItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonTaskItemItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from common_task_item_item.
        return (CommonTaskItemItemBinding)bind(component, view, R.layout.common_task_item_item);
    }
}
