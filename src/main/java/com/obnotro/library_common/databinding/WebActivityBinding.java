/*
 * Gives typed access to the six named views of the web_activity layout, plus the static entry
 * points that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.web_activity, while bind wraps a view that already holds that layout. The overloads
 * without a component argument pass DataBindingUtil's default component. The view fields are
 * filled once by the constructor and never reassigned.
 */
package com.obnotro.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.base.view.SnailBar;
import com.obnotro.library_common.R;

@SuppressWarnings("unchecked")
public abstract class WebActivityBinding extends ViewDataBinding {

    /**
     * Each view field is final and marked non-null, so a layout change that drops or retypes one
     * of these views must be matched here and in the constructor.
     */
    @NonNull
    public final LinearLayout navBar;
    @NonNull
    public final SnailBar progressBar;

    @NonNull
    public final ImageView webBack;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final ImageView webRefresh;
    @NonNull
    public final TextView webTitle;

    /**
     * Takes views already looked up from the inflated tree. The int goes to ViewDataBinding as the
     * number of observed local fields.
     */
    protected WebActivityBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            @NonNull LinearLayout navBar,
            @NonNull SnailBar progressBar,
            @NonNull ImageView webBack,
            @NonNull FrameLayout webContainer,
            @NonNull ImageView webRefresh,
            @NonNull TextView webTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.progressBar = progressBar;
        this.webBack = webBack;
        this.webContainer = webContainer;
        this.webRefresh = webRefresh;
        this.webTitle = webTitle;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With attachToRoot true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebActivityBinding>inflateInternal(inflater, R.layout.web_activity, root, attachToRoot, component);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, inflateInternal gets a null root and attachToRoot false, so the layout
        // comes back detached and its layout params are not built against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        return ViewDataBinding.<WebActivityBinding>inflateInternal(inflater, R.layout.web_activity, null, false, component);
    }

    /**
     * The view must hold the web_activity layout, because the result is cast to this type.
     */
    public static WebActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (WebActivityBinding) bind(component, view, R.layout.web_activity);
    }
}
