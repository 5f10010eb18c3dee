package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout activity_topic_detail2: one field per view with an id, as the code uses them.
 */
public abstract class ActivityTopicDetail2Binding extends ViewDataBinding {
  /**
   * Slot 1 of the bindings array. All nine view fields are set once in the constructor.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.TextView backBtn;

  @NonNull
  public final android.widget.TextView headerBarTitle;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicatorTabs;

  @NonNull
  public final android.widget.ImageView shareImage;

  /**
   * Slot 6 of the bindings array.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.community.topic.kit.TopicDetailHeaderView topicDetailHeader;

  @NonNull
  public final android.widget.TextView topicDetailNaviBar;

  @NonNull
  public final android.widget.TextView tvJoinPost;

  /**
   * Slot 9, the last slot.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpTabPages;

  /**
   * The nine views arrive in slot order 1 to 9. Reordering these parameters without changing the
   * casts in the subclass swaps views, or throws ClassCastException where the types differ.
   */
  protected ActivityTopicDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.TextView backBtn,
      android.widget.TextView headerBarTitle,
      net.lucode.hackware.magicindicator.MagicIndicator indicatorTabs,
      android.widget.ImageView shareImage,
      com.priritia.sonkwoandroid.community.topic.kit.TopicDetailHeaderView topicDetailHeader,
      android.widget.TextView topicDetailNaviBar,
      android.widget.TextView tvJoinPost,
      androidx.viewpager2.widget.ViewPager2 vpTabPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.headerBarTitle = headerBarTitle;
    this.indicatorTabs = indicatorTabs;
    this.shareImage = shareImage;
    this.topicDetailHeader = topicDetailHeader;
    this.topicDetailNaviBar = topicDetailNaviBar;
    this.tvJoinPost = tvJoinPost;
    this.vpTabPages = vpTabPages;
  }

  @NonNull
  public static ActivityTopicDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root supplies the layout params for the inflated
    // root view.
    return ViewDataBinding.<ActivityTopicDetail2Binding>inflateInternal(inflater, R.layout.activity_topic_detail2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_* attributes of the layout's root are not applied.
    return ViewDataBinding.<ActivityTopicDetail2Binding>inflateInternal(inflater, R.layout.activity_topic_detail2, null, false, component);
  }

  /**
   * The view must be the root of an activity_topic_detail2 inflation.
   */
  public static ActivityTopicDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopicDetail2Binding)bind(component, view, R.layout.activity_topic_detail2);
  }
}
