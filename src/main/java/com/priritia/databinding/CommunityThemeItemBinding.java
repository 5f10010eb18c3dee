/*
 * Abstract view binding for the community_theme_item layout, holding eleven final view references,
 * including the root LinearLayoutCompat communityThemeItem, a RecyclerView imgRcv and a FlowLayout
 * flexLayout. It declares no bindable variables. The inflate and bind factories pass that layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and these return the concrete
 * subclass. The overloads without a component pass DataBindingUtil's default component, and the
 * overloads that take one are marked deprecated.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.view.FlowLayout;
import com.priritia.R;

public abstract class CommunityThemeItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView communityMixTv;

    @NonNull
    public final ImageView communitySingleImg;

    @NonNull
    public final LinearLayoutCompat communityThemeItem;

    @NonNull
    public final TextView communityTitle;

    @NonNull
    public final TextView communityZanTv;

    @NonNull
    public final TextView dataTv;

    @NonNull
    public final ConstraintLayout evaluateLayout;

    @NonNull
    public final FlowLayout flexLayout;

    @NonNull
    public final RecyclerView imgRcv;

    @NonNull
    public final TextView msgAmountTv;

    @NonNull
    public final ImageView zanImg;

    /**
     * Takes the eleven views in this fixed order and assigns each once. The subclass fills them
     * from its slot array and passes 0 observed fields.
     */
    protected CommunityThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView communityMixTv, ImageView communitySingleImg,
        LinearLayoutCompat communityThemeItem, TextView communityTitle, TextView communityZanTv,
        TextView dataTv, ConstraintLayout evaluateLayout, FlowLayout flexLayout,
        RecyclerView imgRcv, TextView msgAmountTv, ImageView zanImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityMixTv = communityMixTv;
        this.communitySingleImg = communitySingleImg;
        this.communityThemeItem = communityThemeItem;
        this.communityTitle = communityTitle;
        this.communityZanTv = communityZanTv;
        this.dataTv = dataTv;
        this.evaluateLayout = evaluateLayout;
        this.flexLayout = flexLayout;
        this.imgRcv = imgRcv;
        this.msgAmountTv = msgAmountTv;
        this.zanImg = zanImg;
    }

    @NonNull
    public static CommunityThemeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityThemeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
        return ViewDataBinding.<CommunityThemeItemBinding>inflateInternal(inflater, R.layout.community_theme_item, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityThemeItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is passed, so the root gets no parent layout parameters and is not attached.
        return ViewDataBinding.<CommunityThemeItemBinding>inflateInternal(inflater, R.layout.community_theme_item, null, false, component);
    }

    public static CommunityThemeItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityThemeItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if the view was inflated from community_theme_item.
        return (CommunityThemeItemBinding)bind(component, view, R.layout.community_theme_item);
    }
}
