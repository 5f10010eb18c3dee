/*
 * Binds the views of the getui_notification layout to typed, final fields so callers reach them
 * without repeated lookups. Callers get an instance through inflate, which inflates
 * R.layout.getui_notification and passes its root to bind, or they call bind directly on a root
 * already inflated from that layout. bind looks up each child by ID in a fixed order and builds
 * the object only when every lookup succeeds. The first missing ID ends the search and is reported
 * by resource name in a NullPointerException. The layout root must be a RelativeLayout, and it is
 * held twice, as rootView and as getuiRootView.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priritia.R;

public final class GetuiNotificationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same object as getuiRootView, because bind
   * casts the one root view into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and set once by the private constructor, which only bind
   * calls after checking every lookup for null, so none of these fields is null or can be replaced
   * after construction.
   */
  @NonNull
  public final TextView getuiBigBigtextDefaultView;

  @NonNull
  public final ImageView getuiBigBigviewDefaultView;

  @NonNull
  public final RelativeLayout getuiBigDefaultContent;

  @NonNull
  public final RelativeLayout getuiBigDefaultView;

  @NonNull
  public final ImageView getuiBigImageViewHeadsup;

  @NonNull
  public final ImageView getuiBigImageViewHeadsup2;

  @NonNull
  public final LinearLayout getuiBigNotification;

  @NonNull
  public final TextView getuiBigNotificationContent;

  @NonNull
  public final TextView getuiBigNotificationDate;

  @NonNull
  public final ImageView getuiBigNotificationIcon;

  @NonNull
  public final ImageView getuiBigNotificationIcon2;

  @NonNull
  public final TextView getuiBigNotificationTitle;

  @NonNull
  public final TextView getuiBigNotificationTitleCenter;

  @NonNull
  public final TextView getuiBigTextHeadsup;

  @NonNull
  public final ImageView getuiBigviewBanner;

  @NonNull
  public final ImageView getuiBigviewExpanded;

  @NonNull
  public final ImageView getuiHeadsupBanner;

  @NonNull
  public final ImageView getuiIconHeadsup;

  @NonNull
  public final TextView getuiMessageHeadsup;

  @NonNull
  public final ImageView getuiNotificationBg;

  @NonNull
  public final TextView getuiNotificationDate;

  @NonNull
  public final TextView getuiNotificationDownloadContent;

  @NonNull
  public final TextView getuiNotificationDownloadContentL;

  @NonNull
  public final TextView getuiNotificationDownloadInfoL;

  @NonNull
  public final LinearLayout getuiNotificationDownloadL;

  @NonNull
  public final ProgressBar getuiNotificationDownloadProgressBarL;

  @NonNull
  public final ProgressBar getuiNotificationDownloadProgressbar;

  @NonNull
  public final TextView getuiNotificationDownloadTitleL;

  @NonNull
  public final RelativeLayout getuiNotificationHeadsup;

  @NonNull
  public final ImageView getuiNotificationIcon;

  @NonNull
  public final ImageView getuiNotificationIcon2;

  @NonNull
  public final LinearLayout getuiNotificationL;

  @NonNull
  public final TextView getuiNotificationLContext;

  @NonNull
  public final ImageView getuiNotificationLIcon;

  @NonNull
  public final RelativeLayout getuiNotificationLLayout;

  @NonNull
  public final RelativeLayout getuiNotificationLLine1;

  @NonNull
  public final LinearLayout getuiNotificationLLine2;

  @NonNull
  public final LinearLayout getuiNotificationLLine3;

  @NonNull
  public final ImageView getuiNotificationLRightIcon;

  @NonNull
  public final TextView getuiNotificationLTime;

  @NonNull
  public final LinearLayout getuiNotificationStyle1;

  @NonNull
  public final TextView getuiNotificationStyle1Content;

  @NonNull
  public final TextView getuiNotificationStyle1Title;

  @NonNull
  public final LinearLayout getuiNotificationStyle2;

  @NonNull
  public final TextView getuiNotificationStyle2Title;

  @NonNull
  public final LinearLayout getuiNotificationStyle3;

  @NonNull
  public final TextView getuiNotificationStyle3Content;

  @NonNull
  public final LinearLayout getuiNotificationStyle4;

  @NonNull
  public final TextView getuiNotificationTitleL;

  /**
   * Not looked up by ID: bind stores the root view itself here, so it equals the private rootView
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout getuiRootView;

  @NonNull
  public final TextView getuiTimeHeadsup;

  @NonNull
  public final TextView getuiTitleHeadsup;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument list at
   * the end of bind exactly, since many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private GetuiNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView getuiBigBigtextDefaultView, @NonNull ImageView getuiBigBigviewDefaultView,
      @NonNull RelativeLayout getuiBigDefaultContent, @NonNull RelativeLayout getuiBigDefaultView,
      @NonNull ImageView getuiBigImageViewHeadsup, @NonNull ImageView getuiBigImageViewHeadsup2,
      @NonNull LinearLayout getuiBigNotification, @NonNull TextView getuiBigNotificationContent,
      @NonNull TextView getuiBigNotificationDate, @NonNull ImageView getuiBigNotificationIcon,
      @NonNull ImageView getuiBigNotificationIcon2,
      @NonNull TextView getuiBigNotificationTitle,
      @NonNull TextView getuiBigNotificationTitleCenter, @NonNull TextView getuiBigTextHeadsup,
      @NonNull ImageView getuiBigviewBanner, @NonNull ImageView getuiBigviewExpanded,
      @NonNull ImageView getuiHeadsupBanner, @NonNull ImageView getuiIconHeadsup,
      @NonNull TextView getuiMessageHeadsup, @NonNull ImageView getuiNotificationBg,
      @NonNull TextView getuiNotificationDate,
      @NonNull TextView getuiNotificationDownloadContent,
      @NonNull TextView getuiNotificationDownloadContentL,
      @NonNull TextView getuiNotificationDownloadInfoL,
      @NonNull LinearLayout getuiNotificationDownloadL,
      @NonNull ProgressBar getuiNotificationDownloadProgressBarL,
      @NonNull ProgressBar getuiNotificationDownloadProgressbar,
      @NonNull TextView getuiNotificationDownloadTitleL,
      @NonNull RelativeLayout getuiNotificationHeadsup,
      @NonNull ImageView getuiNotificationIcon, @NonNull ImageView getuiNotificationIcon2,
      @NonNull LinearLayout getuiNotificationL, @NonNull TextView getuiNotificationLContext,
      @NonNull ImageView getuiNotificationLIcon, @NonNull RelativeLayout getuiNotificationLLayout,
      @NonNull RelativeLayout getuiNotificationLLine1,
      @NonNull LinearLayout getuiNotificationLLine2,
      @NonNull LinearLayout getuiNotificationLLine3,
      @NonNull ImageView getuiNotificationLRightIcon, @NonNull TextView getuiNotificationLTime,
      @NonNull LinearLayout getuiNotificationStyle1,
      @NonNull TextView getuiNotificationStyle1Content,
      @NonNull TextView getuiNotificationStyle1Title,
      @NonNull LinearLayout getuiNotificationStyle2,
      @NonNull TextView getuiNotificationStyle2Title,
      @NonNull LinearLayout getuiNotificationStyle3,
      @NonNull TextView getuiNotificationStyle3Content,
      @NonNull LinearLayout getuiNotificationStyle4, @NonNull TextView getuiNotificationTitleL,
      @NonNull RelativeLayout getuiRootView, @NonNull TextView getuiTimeHeadsup,
      @NonNull TextView getuiTitleHeadsup) {
    // Plain field stores; no view is read or changed here, so building the binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.getuiBigBigtextDefaultView = getuiBigBigtextDefaultView;
    this.getuiBigBigviewDefaultView = getuiBigBigviewDefaultView;
    this.getuiBigDefaultContent = getuiBigDefaultContent;
    this.getuiBigDefaultView = getuiBigDefaultView;
    this.getuiBigImageViewHeadsup = getuiBigImageViewHeadsup;
    this.getuiBigImageViewHeadsup2 = getuiBigImageViewHeadsup2;
    this.getuiBigNotification = getuiBigNotification;
    this.getuiBigNotificationContent = getuiBigNotificationContent;
    this.getuiBigNotificationDate = getuiBigNotificationDate;
    this.getuiBigNotificationIcon = getuiBigNotificationIcon;
    this.getuiBigNotificationIcon2 = getuiBigNotificationIcon2;
    this.getuiBigNotificationTitle = getuiBigNotificationTitle;
    this.getuiBigNotificationTitleCenter = getuiBigNotificationTitleCenter;
    this.getuiBigTextHeadsup = getuiBigTextHeadsup;
    this.getuiBigviewBanner = getuiBigviewBanner;
    this.getuiBigviewExpanded = getuiBigviewExpanded;
    this.getuiHeadsupBanner = getuiHeadsupBanner;
    this.getuiIconHeadsup = getuiIconHeadsup;
    this.getuiMessageHeadsup = getuiMessageHeadsup;
    this.getuiNotificationBg = getuiNotificationBg;
    this.getuiNotificationDate = getuiNotificationDate;
    this.getuiNotificationDownloadContent = getuiNotificationDownloadContent;
    this.getuiNotificationDownloadContentL = getuiNotificationDownloadContentL;
    this.getuiNotificationDownloadInfoL = getuiNotificationDownloadInfoL;
    this.getuiNotificationDownloadL = getuiNotificationDownloadL;
    this.getuiNotificationDownloadProgressBarL = getuiNotificationDownloadProgressBarL;
    this.getuiNotificationDownloadProgressbar = getuiNotificationDownloadProgressbar;
    this.getuiNotificationDownloadTitleL = getuiNotificationDownloadTitleL;
    this.getuiNotificationHeadsup = getuiNotificationHeadsup;
    this.getuiNotificationIcon = getuiNotificationIcon;
    this.getuiNotificationIcon2 = getuiNotificationIcon2;
    this.getuiNotificationL = getuiNotificationL;
    this.getuiNotificationLContext = getuiNotificationLContext;
    this.getuiNotificationLIcon = getuiNotificationLIcon;
    this.getuiNotificationLLayout = getuiNotificationLLayout;
    this.getuiNotificationLLine1 = getuiNotificationLLine1;
    this.getuiNotificationLLine2 = getuiNotificationLLine2;
    this.getuiNotificationLLine3 = getuiNotificationLLine3;
    this.getuiNotificationLRightIcon = getuiNotificationLRightIcon;
    this.getuiNotificationLTime = getuiNotificationLTime;
    this.getuiNotificationStyle1 = getuiNotificationStyle1;
    this.getuiNotificationStyle1Content = getuiNotificationStyle1Content;
    this.getuiNotificationStyle1Title = getuiNotificationStyle1Title;
    this.getuiNotificationStyle2 = getuiNotificationStyle2;
    this.getuiNotificationStyle2Title = getuiNotificationStyle2Title;
    this.getuiNotificationStyle3 = getuiNotificationStyle3;
    this.getuiNotificationStyle3Content = getuiNotificationStyle3Content;
    this.getuiNotificationStyle4 = getuiNotificationStyle4;
    this.getuiNotificationTitleL = getuiNotificationTitleL;
    this.getuiRootView = getuiRootView;
    this.getuiTimeHeadsup = getuiTimeHeadsup;
    this.getuiTitleHeadsup = getuiTitleHeadsup;
  }

  /**
   * Returns the root kept from bind, typed as RelativeLayout rather than View, which narrows the
   * ViewBinding return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to resolve the root's layout_
   * attributes against and drops them; use the three-argument form when the result goes into a
   * known container.
   */
  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch never runs and
    // the null parent is never touched.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so inflate returns the layout's own root instead of
    // parent, while parent still supplies layout parameters; bind then receives the RelativeLayout
    // root it expects.
    View root = inflater.inflate(R.layout.getui_notification, parent, false);
    // Attaching by hand after inflation keeps the returned root pointing at the layout itself;
    // addView appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an ID is missing the exception is thrown while the
    // inflated tree is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any root inflated from getui_notification, including one the caller inflated. The
   * root must be a RelativeLayout and must hold every looked-up ID; otherwise it throws, and no
   * partial binding is returned.
   */
  @NonNull
  public static GetuiNotificationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step writes it before findViewById, so after a break it
    // names the view that was not found.
    int id;
    // Labeled block used as an early exit: any null lookup breaks out to the error code below, and
    // only the final return inside it leaves the method normally.
    missingId: {
      id = R.id.getui_big_bigtext_defaultView;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // variable's type on assignment. An ID bound to a view of another class therefore throws
      // ClassCastException here rather than the missing-view error.
      TextView getuiBigBigtextDefaultView = rootView.findViewById(id);
      // The checks run in a fixed order and stop at the first null, so when several IDs are
      // missing, only the earliest in this sequence is reported.
      if (getuiBigBigtextDefaultView == null) {
        break missingId;
      }

      // Every remaining view follows the same steps: assign id, look up, break on null. A view
      // added to this binding needs a step here, a field, a constructor parameter and an
      // assignment, all in matching order.
      id = R.id.getui_big_bigview_defaultView;
      ImageView getuiBigBigviewDefaultView = rootView.findViewById(id);
      if (getuiBigBigviewDefaultView == null) {
        break missingId;
      }

      // The ID getui_big_default_Content keeps a capital C while the field is camel case; the R.id
      // name must match the layout spelling exactly.
      id = R.id.getui_big_default_Content;
      RelativeLayout getuiBigDefaultContent = rootView.findViewById(id);
      if (getuiBigDefaultContent == null) {
        break missingId;
      }

      id = R.id.getui_big_defaultView;
      RelativeLayout getuiBigDefaultView = rootView.findViewById(id);
      if (getuiBigDefaultView == null) {
        break missingId;
      }

      id = R.id.getui_big_imageView_headsup;
      ImageView getuiBigImageViewHeadsup = rootView.findViewById(id);
      if (getuiBigImageViewHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_big_imageView_headsup2;
      ImageView getuiBigImageViewHeadsup2 = rootView.findViewById(id);
      if (getuiBigImageViewHeadsup2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification;
      LinearLayout getuiBigNotification = rootView.findViewById(id);
      if (getuiBigNotification == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_content;
      TextView getuiBigNotificationContent = rootView.findViewById(id);
      if (getuiBigNotificationContent == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_date;
      TextView getuiBigNotificationDate = rootView.findViewById(id);
      if (getuiBigNotificationDate == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon;
      ImageView getuiBigNotificationIcon = rootView.findViewById(id);
      if (getuiBigNotificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon2;
      ImageView getuiBigNotificationIcon2 = rootView.findViewById(id);
      if (getuiBigNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title;
      TextView getuiBigNotificationTitle = rootView.findViewById(id);
      if (getuiBigNotificationTitle == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title_center;
      TextView getuiBigNotificationTitleCenter = rootView.findViewById(id);
      if (getuiBigNotificationTitleCenter == null) {
        break missingId;
      }

      id = R.id.getui_big_text_headsup;
      TextView getuiBigTextHeadsup = rootView.findViewById(id);
      if (getuiBigTextHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_bigview_banner;
      ImageView getuiBigviewBanner = rootView.findViewById(id);
      if (getuiBigviewBanner == null) {
        break missingId;
      }

      id = R.id.getui_bigview_expanded;
      ImageView getuiBigviewExpanded = rootView.findViewById(id);
      if (getuiBigviewExpanded == null) {
        break missingId;
      }

      id = R.id.getui_headsup_banner;
      ImageView getuiHeadsupBanner = rootView.findViewById(id);
      if (getuiHeadsupBanner == null) {
        break missingId;
      }

      id = R.id.getui_icon_headsup;
      ImageView getuiIconHeadsup = rootView.findViewById(id);
      if (getuiIconHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_message_headsup;
      TextView getuiMessageHeadsup = rootView.findViewById(id);
      if (getuiMessageHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_bg;
      ImageView getuiNotificationBg = rootView.findViewById(id);
      if (getuiNotificationBg == null) {
        break missingId;
      }

      id = R.id.getui_notification_date;
      TextView getuiNotificationDate = rootView.findViewById(id);
      if (getuiNotificationDate == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content;
      TextView getuiNotificationDownloadContent = rootView.findViewById(id);
      if (getuiNotificationDownloadContent == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content_L;
      TextView getuiNotificationDownloadContentL = rootView.findViewById(id);
      if (getuiNotificationDownloadContentL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_info_L;
      TextView getuiNotificationDownloadInfoL = rootView.findViewById(id);
      if (getuiNotificationDownloadInfoL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_L;
      LinearLayout getuiNotificationDownloadL = rootView.findViewById(id);
      if (getuiNotificationDownloadL == null) {
        break missingId;
      }

      // Two progress bars come from different IDs: the _L form has a capital B in progressBar
      // while the other is all lowercase, so the two variables are easy to swap when editing.
      id = R.id.getui_notification_download_progressBar_L;
      ProgressBar getuiNotificationDownloadProgressBarL = rootView.findViewById(id);
      if (getuiNotificationDownloadProgressBarL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_progressbar;
      ProgressBar getuiNotificationDownloadProgressbar = rootView.findViewById(id);
      if (getuiNotificationDownloadProgressbar == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_title_L;
      TextView getuiNotificationDownloadTitleL = rootView.findViewById(id);
      if (getuiNotificationDownloadTitleL == null) {
        break missingId;
      }

      id = R.id.getui_notification_headsup;
      RelativeLayout getuiNotificationHeadsup = rootView.findViewById(id);
      if (getuiNotificationHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon;
      ImageView getuiNotificationIcon = rootView.findViewById(id);
      if (getuiNotificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon2;
      ImageView getuiNotificationIcon2 = rootView.findViewById(id);
      if (getuiNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L;
      LinearLayout getuiNotificationL = rootView.findViewById(id);
      if (getuiNotificationL == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_context;
      TextView getuiNotificationLContext = rootView.findViewById(id);
      if (getuiNotificationLContext == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_icon;
      ImageView getuiNotificationLIcon = rootView.findViewById(id);
      if (getuiNotificationLIcon == null) {
        break missingId;
      }

      // This ID uses a lowercase l in getui_notification_l_layout, unlike the _L_ IDs around it;
      // the field name alone does not show which spelling the layout uses.
      id = R.id.getui_notification_l_layout;
      RelativeLayout getuiNotificationLLayout = rootView.findViewById(id);
      if (getuiNotificationLLayout == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_line1;
      RelativeLayout getuiNotificationLLine1 = rootView.findViewById(id);
      if (getuiNotificationLLine1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_line2;
      LinearLayout getuiNotificationLLine2 = rootView.findViewById(id);
      if (getuiNotificationLLine2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_line3;
      LinearLayout getuiNotificationLLine3 = rootView.findViewById(id);
      if (getuiNotificationLLine3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_right_icon;
      ImageView getuiNotificationLRightIcon = rootView.findViewById(id);
      if (getuiNotificationLRightIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_L_time;
      TextView getuiNotificationLTime = rootView.findViewById(id);
      if (getuiNotificationLTime == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1;
      LinearLayout getuiNotificationStyle1 = rootView.findViewById(id);
      if (getuiNotificationStyle1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_content;
      TextView getuiNotificationStyle1Content = rootView.findViewById(id);
      if (getuiNotificationStyle1Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_title;
      TextView getuiNotificationStyle1Title = rootView.findViewById(id);
      if (getuiNotificationStyle1Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style2;
      LinearLayout getuiNotificationStyle2 = rootView.findViewById(id);
      if (getuiNotificationStyle2 == null) {
        break missingId;
      }

      // Bound from getui_notification__style2_title, with a double underscore, although the field
      // name has none; searching the layout for the single-underscore form will not find it.
      id = R.id.getui_notification__style2_title;
      TextView getuiNotificationStyle2Title = rootView.findViewById(id);
      if (getuiNotificationStyle2Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3;
      LinearLayout getuiNotificationStyle3 = rootView.findViewById(id);
      if (getuiNotificationStyle3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3_content;
      TextView getuiNotificationStyle3Content = rootView.findViewById(id);
      if (getuiNotificationStyle3Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style4;
      LinearLayout getuiNotificationStyle4 = rootView.findViewById(id);
      if (getuiNotificationStyle4 == null) {
        break missingId;
      }

      id = R.id.getui_notification_title_L;
      TextView getuiNotificationTitleL = rootView.findViewById(id);
      if (getuiNotificationTitleL == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so it cannot be missing, and id keeps the previous
      // ID. A root that is not a RelativeLayout throws ClassCastException here, but only when
      // every earlier lookup succeeded; a missing earlier ID is reported first.
      RelativeLayout getuiRootView = (RelativeLayout) rootView;

      // Lookups resume after the cast; a miss here still reports getui_time_headsup, because id is
      // reassigned first.
      id = R.id.getui_time_headsup;
      TextView getuiTimeHeadsup = rootView.findViewById(id);
      if (getuiTimeHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_title_headsup;
      TextView getuiTitleHeadsup = rootView.findViewById(id);
      if (getuiTitleHeadsup == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root is cast once more for the
      // rootView parameter, and the arguments follow the constructor's order one to one.
      return new GetuiNotificationBinding((RelativeLayout) rootView, getuiBigBigtextDefaultView,
          getuiBigBigviewDefaultView, getuiBigDefaultContent, getuiBigDefaultView,
          getuiBigImageViewHeadsup, getuiBigImageViewHeadsup2, getuiBigNotification,
          getuiBigNotificationContent, getuiBigNotificationDate, getuiBigNotificationIcon,
          getuiBigNotificationIcon2, getuiBigNotificationTitle, getuiBigNotificationTitleCenter,
          getuiBigTextHeadsup, getuiBigviewBanner, getuiBigviewExpanded, getuiHeadsupBanner,
          getuiIconHeadsup, getuiMessageHeadsup, getuiNotificationBg, getuiNotificationDate,
          getuiNotificationDownloadContent, getuiNotificationDownloadContentL,
          getuiNotificationDownloadInfoL, getuiNotificationDownloadL,
          getuiNotificationDownloadProgressBarL, getuiNotificationDownloadProgressbar,
          getuiNotificationDownloadTitleL, getuiNotificationHeadsup, getuiNotificationIcon,
          getuiNotificationIcon2, getuiNotificationL, getuiNotificationLContext,
          getuiNotificationLIcon, getuiNotificationLLayout, getuiNotificationLLine1,
          getuiNotificationLLine2, getuiNotificationLLine3, getuiNotificationLRightIcon,
          getuiNotificationLTime, getuiNotificationStyle1, getuiNotificationStyle1Content,
          getuiNotificationStyle1Title, getuiNotificationStyle2, getuiNotificationStyle2Title,
          getuiNotificationStyle3, getuiNotificationStyle3Content, getuiNotificationStyle4,
          getuiNotificationTitleL, getuiRootView, getuiTimeHeadsup, getuiTitleHeadsup);
    }
    // Turns the integer left in id into a readable name. For example, if
    // getui_big_notification_date is absent, id still holds R.id.getui_big_notification_date and
    // the name comes back in the form package:id/getui_big_notification_date. getResourceName
    // throws Resources.NotFoundException for an ID with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it, and an incomplete
    // layout is found only at run time when bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
