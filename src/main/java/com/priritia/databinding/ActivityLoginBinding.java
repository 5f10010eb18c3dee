/*
 * Exposes the nine named views of the activity_login layout as final typed fields. It offers two
 * ways to obtain them: inflating the layout fresh, or binding a view that already holds it. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.activity_login, and the
 * non-deprecated ones pass DataBindingUtil's default component. The constructor is the only place
 * the fields are assigned, so a subclass must look the views up before calling it.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

@SuppressWarnings("unchecked")
public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Fields are in alphabetical order, matching the constructor's parameter order, which is how
     * the subclass passes its looked-up views. Keep both in step when adding a view.
     */
    @NonNull
    public final LinearLayoutCompat llTip;
    @NonNull
    public final TextView loginPhone;
    @NonNull
    public final TextView loginWechat;
    @NonNull
    public final LinearLayoutCompat otherLogin;
    @NonNull
    public final TextView switchCount;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView text;
    @NonNull
    public final AppTitleBar titleBar;
    @NonNull
    public final ViewPager2 vpLogin;

    /**
     * A view passed in the wrong parameter position still compiles when the types match, for
     * example among the four TextView arguments, and then binds the wrong widget to the field.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayoutCompat llTip, @NonNull TextView loginPhone, @NonNull TextView loginWechat,
            @NonNull LinearLayoutCompat otherLogin, @NonNull TextView switchCount,
            @NonNull TabLayout tabLayout, @NonNull TextView text, @NonNull AppTitleBar titleBar,
            @NonNull ViewPager2 vpLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTip = llTip;
        this.loginPhone = loginPhone;
        this.loginWechat = loginWechat;
        this.otherLogin = otherLogin;
        this.switchCount = switchCount;
        this.tabLayout = tabLayout;
        this.text = text;
        this.titleBar = titleBar;
        this.vpLogin = vpLogin;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With attachToRoot true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated detached, using a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * The view must hold the activity_login layout, because the result is cast to this type.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
