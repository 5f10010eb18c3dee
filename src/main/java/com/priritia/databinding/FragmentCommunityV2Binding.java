/*
 * Holds typed references to the five views of the community page layout (a page indicator, two
 * icons, a pager and the root layout) and offers static factories that either inflate that layout
 * or wrap a view already inflated from it. The overloads without a component fetch the default
 * component from DataBindingUtil and delegate to the overloads that take one. Those overloads pass
 * the layout id to ViewDataBinding, which builds the concrete subclass, and that subclass fills
 * the view fields through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.priritia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCommunityV2Binding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator communityPageIndicator;

  @NonNull
  public final ImageView ivCommunityHelp;

  @NonNull
  public final ImageView ivCommunitySearch;

  @NonNull
  public final ViewPager2 vpCommunityPage;

  @NonNull
  public final LinearLayoutCompat widgetLayout;

  /**
   * Each view field is final and assigned only here, so one binding instance keeps pointing at the
   * views it was built with. _localFieldCount is the number of observable fields the subclass
   * watches.
   */
  protected FragmentCommunityV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator communityPageIndicator, ImageView ivCommunityHelp, ImageView ivCommunitySearch,
      ViewPager2 vpCommunityPage, LinearLayoutCompat widgetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityPageIndicator = communityPageIndicator;
    this.ivCommunityHelp = ivCommunityHelp;
    this.ivCommunitySearch = ivCommunitySearch;
    this.vpCommunityPage = vpCommunityPage;
    this.widgetLayout = widgetLayout;
  }

  @NonNull
  public static FragmentCommunityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<FragmentCommunityV2Binding>inflateInternal(inflater, R.layout.fragment_community_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<FragmentCommunityV2Binding>inflateInternal(inflater, R.layout.fragment_community_v2, null, false, component);
  }

  public static FragmentCommunityV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_community_v2 layout, since the
    // library picks the binding class by that layout id.
    return (FragmentCommunityV2Binding)bind(component, view, R.layout.fragment_community_v2);
  }
}
