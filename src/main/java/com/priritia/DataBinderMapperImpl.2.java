package com.priritia;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.priritia.databinding.ActivityTopicDetail2BindingImpl;
import com.priritia.databinding.ActivityTopicSquareBindingImpl;
import com.priritia.databinding.ActivityWebviewBindingImpl;
import com.priritia.databinding.ActivityWishV2BindingImpl;
import com.priritia.databinding.AdDialogLayoutBindingImpl;
import com.priritia.databinding.AdvanceFragment2BindingImpl;
import com.priritia.databinding.BannerLayoutCommunityHallBindingImpl;
import com.priritia.databinding.BaseDlcBottomDialogBindingImpl;
import com.priritia.databinding.BaseSkuDialogItem2BindingImpl;
import com.priritia.databinding.CartDiscountDetailsDialogBindingImpl;
import com.priritia.databinding.CartGameFragmentViewV2NewBindingImpl;
import com.priritia.databinding.CartValidItemBindingImpl;
import com.priritia.databinding.ChatHimLayoutBindingImpl;
import com.priritia.databinding.ChatMeLayoutBindingImpl;
import com.priritia.databinding.ChatTimeLayoutBindingImpl;
import com.priritia.databinding.CoinDetailsTabListBindingImpl;
import com.priritia.databinding.CoinDetailsTypedBindingImpl;
import com.priritia.databinding.CommonRankingSkuListBindingImpl;
import com.priritia.databinding.CommunityGroupItemBindingImpl;
import com.priritia.databinding.CommunityHeaderGroupBindingImpl;
import com.priritia.databinding.CommunityPostSelectBindingImpl;
import com.priritia.databinding.CommunitySubjectPostSelectBindingImpl;
import com.priritia.databinding.CommunityThemeImgItemBindingImpl;
import com.priritia.databinding.ConsultItemProvideLayoutBindingImpl;
import com.priritia.databinding.DialogAccountOffConfirmBindingImpl;
import com.priritia.databinding.DialogAccountOffMentionBindingImpl;
import com.priritia.databinding.DialogChooseGenderBindingImpl;
import com.priritia.databinding.DialogConfigNotFinishBindingImpl;
import com.priritia.databinding.DialogLoginHelpBindingImpl;
import com.priritia.databinding.DialogNewVersionLayoutBindingImpl;
import com.priritia.databinding.DialogSelectMemoryBindingImpl;
import com.priritia.databinding.DialogSelectTopicBindingImpl;
import com.priritia.databinding.DirectDrawListActivityViewBindingImpl;
import com.priritia.databinding.DirectDrawRecordActivityViewBindingImpl;
import com.priritia.databinding.ExchangeGameActivityBindingImpl;
import com.priritia.databinding.ExchangeGameItemBindingImpl;
import com.priritia.databinding.FragmentAccountSafeBindingImpl;
import com.priritia.databinding.FragmentAddConfigurationBindingImpl;
import com.priritia.databinding.FragmentBaseInfoBindingImpl;
import com.priritia.databinding.FragmentCartPhysicalBindingImpl;
import com.priritia.databinding.FragmentCommonMessageBindingImpl;
import com.priritia.databinding.FragmentCommunityGroupV2BindingImpl;
import com.priritia.databinding.FragmentCommunityHallFollowV2BindingImpl;
import com.priritia.databinding.FragmentCommunityHallNewestBindingImpl;
import com.priritia.databinding.FragmentCommunityHallRecommendBindingImpl;
import com.priritia.databinding.FragmentCommunityHallTagV2BindingImpl;
import com.priritia.databinding.FragmentCommunityHallV2BindingImpl;
import com.priritia.databinding.FragmentCommunityV2BindingImpl;
import com.priritia.databinding.SubmitOrderPopupActivityBindingImpl;
import com.priritia.databinding.TaskCenterActivityViewBindingImpl;

// Maps a layout id and a view tag to the matching generated binding implementation.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for a layout whose localized id is in 51 to 100, using the given component
   * and root view. The tag must be the exact string this method expects for that id; on a match a
   * new binding object is created on every call.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case pairs one id with one tag string and one binding class. All three must stay in
    // agreement: moving a layout to another number without moving its tag check makes every view
    // of that layout fail with the exception.
    switch(localizedLayoutId) {
      // Each case block either returns or throws, so no break is needed and no case can fall into
      // the next one.
      case  51: {
        // The literal is on the left of equals, so a null tag reaches the throw below instead of
        // raising a NullPointerException. The match is exact and case-sensitive, so a tag with
        // another prefix or suffix for the same layout is rejected too.
        if ("layout/activity_submit_order_popup_0".equals(tag)) {
          return new SubmitOrderPopupActivityBindingImpl(component, view);
        }
        // For a known id, a wrong tag is an error, not a null return. String concatenation prints
        // a null tag as "null" in the message, so the message can still be built when no tag was
        // set.
        throw new IllegalArgumentException("The tag for activity_submit_order_popup is invalid. Received: " + tag);
      }
      case  52: {
        // The layout is activity_task_center_v3 but the binding class is
        // TaskCenterActivityViewBindingImpl. Search by the tag, not the class name, when looking
        // up this pairing.
        if ("layout/activity_task_center_v3_0".equals(tag)) {
          return new TaskCenterActivityViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center_v3 is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/activity_topic_detail2_0".equals(tag)) {
          return new ActivityTopicDetail2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_detail2 is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_topic_square_0".equals(tag)) {
          return new ActivityTopicSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_square is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_wish_v2_0".equals(tag)) {
          return new ActivityWishV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_v2 is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/ad_dialog_layout_0".equals(tag)) {
          return new AdDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_dialog_layout is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/advance_fragment2_0".equals(tag)) {
          return new AdvanceFragment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for advance_fragment2 is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/banner_layout_community_hall_0".equals(tag)) {
          return new BannerLayoutCommunityHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_layout_community_hall is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/base_dlc_bottom_dialog_0".equals(tag)) {
          return new BaseDlcBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_dlc_bottom_dialog is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/base_sku_dialog_item2_0".equals(tag)) {
          return new BaseSkuDialogItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_sku_dialog_item2 is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/cart_valid_item_0".equals(tag)) {
          return new CartValidItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_valid_item is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/chat_him_layout_0".equals(tag)) {
          return new ChatHimLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_him_layout is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/chat_me_layout_0".equals(tag)) {
          return new ChatMeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_me_layout is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/chat_time_layout_0".equals(tag)) {
          return new ChatTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_time_layout is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/community_group_item_0".equals(tag)) {
          return new CommunityGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_group_item is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/community_header_group_0".equals(tag)) {
          return new CommunityHeaderGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_header_group is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/community_post_select_0".equals(tag)) {
          return new CommunityPostSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_post_select is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/community_subject_post_select_0".equals(tag)) {
          return new CommunitySubjectPostSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_subject_post_select is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/community_theme_img_item_0".equals(tag)) {
          return new CommunityThemeImgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_theme_img_item is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/consult_item_provide_layout_0".equals(tag)) {
          return new ConsultItemProvideLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for consult_item_provide_layout is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/dialog_account_off_confirm_0".equals(tag)) {
          return new DialogAccountOffConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_off_confirm is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/dialog_account_off_mention_0".equals(tag)) {
          return new DialogAccountOffMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_off_mention is invalid. Received: " + tag);
      }
      case  74: {
        // The layout name and the class name use different word order here:
        // dialog_cart_discount_details maps to CartDiscountDetailsDialogBindingImpl.
        if ("layout/dialog_cart_discount_details_0".equals(tag)) {
          return new CartDiscountDetailsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cart_discount_details is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/dialog_choose_gender_0".equals(tag)) {
          return new DialogChooseGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_gender is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/dialog_config_not_finish_0".equals(tag)) {
          return new DialogConfigNotFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_config_not_finish is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/dialog_login_help_0".equals(tag)) {
          return new DialogLoginHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_help is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/dialog_new_version_layout_0".equals(tag)) {
          return new DialogNewVersionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version_layout is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/dialog_select_memory_0".equals(tag)) {
          return new DialogSelectMemoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_memory is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/dialog_select_topic_0".equals(tag)) {
          return new DialogSelectTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_topic is invalid. Received: " + tag);
      }
      case  81: {
        // This binding class adds View to its name, and its words are not in the layout's order.
        // Keep this pairing if either the layout or the class is renamed.
        if ("layout/direct_draw_list_activity_0".equals(tag)) {
          return new DirectDrawListActivityViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for direct_draw_list_activity is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/direct_draw_record_activity_0".equals(tag)) {
          return new DirectDrawRecordActivityViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for direct_draw_record_activity is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/exchange_game_activity_0".equals(tag)) {
          return new ExchangeGameActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exchange_game_activity is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/exchange_game_item_0".equals(tag)) {
          return new ExchangeGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exchange_game_item is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/fragment_account_safe_0".equals(tag)) {
          return new FragmentAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_safe is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_add_configuration_0".equals(tag)) {
          return new FragmentAddConfigurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_configuration is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/fragment_base_info_0".equals(tag)) {
          return new FragmentBaseInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_info is invalid. Received: " + tag);
      }
      case  88: {
        // fragment_cart_game_v2_new maps to CartGameFragmentViewV2NewBindingImpl, whose name
        // reorders the layout name's words and inserts View.
        if ("layout/fragment_cart_game_v2_new_0".equals(tag)) {
          return new CartGameFragmentViewV2NewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_game_v2_new is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/fragment_cart_physical_0".equals(tag)) {
          return new FragmentCartPhysicalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_physical is invalid. Received: " + tag);
      }
      case  90: {
        // The binding class drops the fragment_ prefix of the layout name. The same holds for ids
        // 91 and 93.
        if ("layout/fragment_coin_details_tab_list_0".equals(tag)) {
          return new CoinDetailsTabListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_details_tab_list is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/fragment_coin_details_typed_0".equals(tag)) {
          return new CoinDetailsTypedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_details_typed is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/fragment_common_message_0".equals(tag)) {
          return new FragmentCommonMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_message is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/fragment_common_ranking_sku_list_0".equals(tag)) {
          return new CommonRankingSkuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_ranking_sku_list is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_community_group_v2_0".equals(tag)) {
          return new FragmentCommunityGroupV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_group_v2 is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/fragment_community_hall_follow_v2_0".equals(tag)) {
          return new FragmentCommunityHallFollowV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hall_follow_v2 is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/fragment_community_hall_newest_0".equals(tag)) {
          return new FragmentCommunityHallNewestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hall_newest is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/fragment_community_hall_recommend_0".equals(tag)) {
          return new FragmentCommunityHallRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hall_recommend is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/fragment_community_hall_tag_v2_0".equals(tag)) {
          return new FragmentCommunityHallTagV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hall_tag_v2 is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_community_hall_v2_0".equals(tag)) {
          return new FragmentCommunityHallV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hall_v2 is invalid. Received: " + tag);
      }
      // Id 100 is the highest id this method handles; any larger id returns null below.
      case  100: {
        if ("layout/fragment_community_v2_0".equals(tag)) {
          return new FragmentCommunityV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_v2 is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 51 to 100. Unlike a listed id with a bad tag, an
    // unlisted id gets null back and no exception.
    return null;
  }
}
