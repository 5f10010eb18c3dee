/*
 * Exposes the nineteen named views of the activity_retrieve_psw layout as final typed fields: four
 * ConstraintLayout rows, four ClearEditText inputs, four TextViews, three ImageViews, two plain
 * Views, a title bar and a WebView. Creation goes through inflate, which reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_retrieve_psw, or through bind for a view
 * that already holds that layout. The overloads without a component argument pass
 * DataBindingUtil's default component. The fields are set once, in the constructor, from views the
 * subclass has already looked up.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.base.view.ClearEditText;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

@SuppressWarnings("unchecked")
public abstract class ActivityRetrievePswBinding extends ViewDataBinding {

    /**
     * Fields run in alphabetical order, the same order as the constructor parameters.
     */
    @NonNull
    public final ConstraintLayout clConfirmPsw;
    @NonNull
    public final ConstraintLayout clEditCode;
    @NonNull
    public final ConstraintLayout clEditPhone;
    @NonNull
    public final ConstraintLayout clEditPsw;
    @NonNull
    public final ImageView clearPhone;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final ClearEditText confirmPsw;
    @NonNull
    public final ClearEditText editCode;
    @NonNull
    public final ClearEditText editPhoneEmail;
    @NonNull
    public final ClearEditText editPsw;
    @NonNull
    public final TextView getCode;
    @NonNull
    public final ImageView ivEye;
    @NonNull
    public final ImageView ivEye1;
    /**
     * lineView and lineView1 are typed only as View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final View lineView1;
    @NonNull
    public final AppTitleBar titleBar;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final WebView webView;

    /**
     * With nineteen views, several arguments of one type sit next to each other, such as the four
     * ClearEditText and four ConstraintLayout arguments. Swapping two of them still compiles but
     * binds the wrong widget to the field.
     */
    protected ActivityRetrievePswBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull ConstraintLayout clConfirmPsw,
            @NonNull ConstraintLayout clEditCode, @NonNull ConstraintLayout clEditPhone,
            @NonNull ConstraintLayout clEditPsw, @NonNull ImageView clearPhone,
            @NonNull TextView confirm, @NonNull ClearEditText confirmPsw,
            @NonNull ClearEditText editCode, @NonNull ClearEditText editPhoneEmail,
            @NonNull ClearEditText editPsw, @NonNull TextView getCode, @NonNull ImageView ivEye,
            @NonNull ImageView ivEye1, @NonNull View lineView, @NonNull View lineView1,
            @NonNull AppTitleBar titleBar, @NonNull TextView tvEmail, @NonNull TextView tvPhone,
            @NonNull WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clConfirmPsw = clConfirmPsw;
        this.clEditCode = clEditCode;
        this.clEditPhone = clEditPhone;
        this.clEditPsw = clEditPsw;
        this.clearPhone = clearPhone;
        this.confirm = confirm;
        this.confirmPsw = confirmPsw;
        this.editCode = editCode;
        this.editPhoneEmail = editPhoneEmail;
        this.editPsw = editPsw;
        this.getCode = getCode;
        this.ivEye = ivEye;
        this.ivEye1 = ivEye1;
        this.lineView = lineView;
        this.lineView1 = lineView1;
        this.titleBar = titleBar;
        this.tvEmail = tvEmail;
        this.tvPhone = tvPhone;
        this.webView = webView;
    }

    @NonNull
    public static ActivityRetrievePswBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With attachToRoot true, the new layout
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRetrievePswBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; the overload above supplies the default component itself.
        return ViewDataBinding.<ActivityRetrievePswBinding>inflateInternal(inflater, R.layout.activity_retrieve_psw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRetrievePswBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false return the layout detached, leaving the caller to
        // add it to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRetrievePswBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityRetrievePswBinding>inflateInternal(inflater, R.layout.activity_retrieve_psw, null, false, component);
    }

    /**
     * The view must carry the activity_retrieve_psw layout, because the result is cast to this
     * type.
     */
    public static ActivityRetrievePswBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRetrievePswBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRetrievePswBinding)bind(component, view, R.layout.activity_retrieve_psw);
    }
}
