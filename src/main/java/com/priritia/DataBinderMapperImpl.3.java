package com.priritia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.priritia.databinding.CommonRankingSkuListItemBindingImpl;
import com.priritia.databinding.DirectDrawRecordTabFragmentBindingImpl;
import com.priritia.databinding.FragmentFollowOfficialAccountBindingImpl;
import com.priritia.databinding.FragmentHomeRankingContainerBindingImpl;
import com.priritia.databinding.FragmentSettingMessageBindingImpl;
import com.priritia.databinding.FragmentSettingsAboutUsBindingImpl;
import com.priritia.databinding.FragmentShowConfigurationBindingImpl;
import com.priritia.databinding.FragmentObnotroReviewBindingImpl;
import com.priritia.databinding.FragmentTopicDetailPostListBindingImpl;
import com.priritia.databinding.FragmentWebViewBindingImpl;
import com.priritia.databinding.GiveAwayCustomItemLayoutBindingImpl;
import com.priritia.databinding.GiveAwayHasReceivedStatusFragmentBindingImpl;
import com.priritia.databinding.GiveAwayUnReceivedStatusFragmentBindingImpl;
import com.priritia.databinding.HeaderStaggerBannerItemBindingImpl;
import com.priritia.databinding.HomeActiveFragmentBindingImpl;
import com.priritia.databinding.HomeActiveItemBindingImpl;
import com.priritia.databinding.HomeFlashSaleViewBindingImpl;
import com.priritia.databinding.HomeFlashThreeItemBindingImpl;
import com.priritia.databinding.HomeFlashTwoItemBindingImpl;
import com.priritia.databinding.HomeFragmentLayoutBindingImpl;
import com.priritia.databinding.HomeFragmentRecommend2BindingImpl;
import com.priritia.databinding.HomeHeadNaviItemViewBindingImpl;
import com.priritia.databinding.HomeNoticeItemLayoutBindingImpl;
import com.priritia.databinding.HomeStaggerBannerItemBindingImpl;
import com.priritia.databinding.HomepageTabContainerFragmentBindingImpl;
import com.priritia.databinding.IdentityActivityBindingImpl;
import com.priritia.databinding.ItemAccountOffReasonBindingImpl;
import com.priritia.databinding.ItemCartGameDiscountDetailSelectItemBindingImpl;
import com.priritia.databinding.ItemClickItem2BindingImpl;
import com.priritia.databinding.ItemClickLayout2BindingImpl;
import com.priritia.databinding.ItemCoinBannerSlotBindingImpl;
import com.priritia.databinding.ItemConfigBindingImpl;
import com.priritia.databinding.ItemHolderRankBindingImpl;
import com.priritia.databinding.ItemHotGamesSlotBindingImpl;
import com.priritia.databinding.ItemLayoutPdpExchangeLuckyBagBindingImpl;
import com.priritia.databinding.ItemLuckyBagOwnedLayoutBindingImpl;
import com.priritia.databinding.MallSkuListFragmentBindingImpl;
import com.priritia.databinding.MallSkuTypeFragmentBindingImpl;
import com.priritia.databinding.PDPGameSkuDetailTabBindingImpl;
import com.priritia.databinding.PDPGameSkuFragmentBindingImpl;
import com.priritia.databinding.PDPGameSkuFragmentBindingV2Impl;
import com.priritia.databinding.PDPGameSkuNewsTabBindingImpl;
import com.priritia.databinding.PDPGameSkuThemeTabBindingImpl;
import com.priritia.databinding.PDPLuckyBagSkuFragmentBindingImpl;
import com.priritia.databinding.PDPPhysicalSkuFragmentBindingImpl;
import com.priritia.databinding.PDPVirtualSkuFragmentBindingImpl;
import com.priritia.databinding.SearchRankingTabBindingImpl;
import com.priritia.databinding.SearchResultSkuTypedBindingImpl;
import com.priritia.databinding.SimpleCartGamePLPItemBindingImpl;
import com.priritia.databinding.SimpleCartPhysicalPLPItemBindingImpl;

/**
 * Maps a layout id plus the root view's tag to the matching binding implementation. Each case
 * pairs exactly one layout name with exactly one binding class. Renaming a layout therefore means
 * changing the id case, the tag literal and the error text together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the binding implementation for layout ids 101 through 150, validating
   * the view's layout tag before construction.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Cases run in alphabetical order of layout name, from fragment_direct_draw_record_tab at 101
    // to item_lucky_bag_owned_layout at 150, with no gaps. Any id outside that range skips every
    // case and reaches the null return below.
    switch (layoutId) {
      case 101: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException here.
        // A null tag simply fails the match and ends in the IllegalArgumentException instead. The
        // comparison is exact and case-sensitive, so a tag such as
        // "layout/fragment_direct_draw_record_tab_1" or one with trailing spaces does not match.
        if ("layout/fragment_direct_draw_record_tab_0".equals(tag)) {
          return new DirectDrawRecordTabFragmentBindingImpl(component, view);
        }
        // A mismatched tag throws rather than returning null, so a view whose tag names some other
        // layout is never wrapped in this binding class. The message includes the received tag,
        // e.g. "Received: null" when the root view had no tag.
        throw new IllegalArgumentException("The tag for fragment_direct_draw_record_tab is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_follow_official_account_0".equals(tag)) {
          return new FragmentFollowOfficialAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_official_account is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_give_away_has_received_status_0".equals(tag)) {
          return new GiveAwayHasReceivedStatusFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_give_away_has_received_status is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_give_away_un_received_status_0".equals(tag)) {
          return new GiveAwayUnReceivedStatusFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_give_away_un_received_status is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_home_ranking_container_0".equals(tag)) {
          return new FragmentHomeRankingContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_ranking_container is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_homepage_tab_container_0".equals(tag)) {
          // Layout and class names are not mechanical conversions of each other:
          // fragment_direct_draw_record_tab becomes DirectDrawRecordTabFragmentBindingImpl, with
          // Fragment moved after the rest of the name. Match a case to its layout by the tag
          // literal, not by the class name.
          return new HomepageTabContainerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage_tab_container is invalid. Received: " + tag);
      }
      case 107: {
        // Same reordering as at 101: fragment_homepage_tab_container maps to
        // HomepageTabContainerFragmentBindingImpl.
        if ("layout/fragment_mall_sku_list_0".equals(tag)) {
          return new MallSkuListFragmentBindingImpl(component, view);
        }
        // The pdp game layout exists in two forms with separate binding classes: fragment_pdp_game
        // here and fragment_pdp_game_v2 at 113. They are not interchangeable, since each id
        // accepts only its own tag.
        throw new IllegalArgumentException("The tag for fragment_mall_sku_list is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_mall_sku_type2_0".equals(tag)) {
          // The class puts V2 before Impl (PDPGameSkuFragmentBindingV2Impl), while the layout puts
          // v2 at the end of its name.
          return new MallSkuTypeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall_sku_type2 is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_pdp_game_0".equals(tag)) {
          return new PDPGameSkuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_game is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_pdp_game_tab_detail_0".equals(tag)) {
          return new PDPGameSkuDetailTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_game_tab_detail is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_pdp_game_tab_news_0".equals(tag)) {
          return new PDPGameSkuNewsTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_game_tab_news is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_pdp_game_tab_theme_0".equals(tag)) {
          return new PDPGameSkuThemeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_game_tab_theme is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_pdp_game_v2_0".equals(tag)) {
          return new PDPGameSkuFragmentBindingV2Impl(component, view);
        }
        // item_common_ranking_sku_list maps to CommonRankingSkuListItemBindingImpl, with the Item
        // prefix moved to the end of the class name.
        throw new IllegalArgumentException("The tag for fragment_pdp_game_v2 is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_pdp_lucky_bag_0".equals(tag)) {
          return new PDPLuckyBagSkuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_lucky_bag is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_pdp_physical_0".equals(tag)) {
          return new PDPPhysicalSkuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_physical is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_pdp_virtual_0".equals(tag)) {
          return new PDPVirtualSkuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_virtual is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_search_ranking_tab_0".equals(tag)) {
          return new SearchRankingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_ranking_tab is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_search_result_sku_typed_0".equals(tag)) {
          return new SearchResultSkuTypedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_sku_typed is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_setting_message_0".equals(tag)) {
          return new FragmentSettingMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_message is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_settings_about_us_0".equals(tag)) {
          return new FragmentSettingsAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_about_us is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_show_configuration_0".equals(tag)) {
          return new FragmentShowConfigurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_configuration is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_obnotro_review_0".equals(tag)) {
          return new FragmentObnotroReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_obnotro_review is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_topic_detail_post_list_0".equals(tag)) {
          return new FragmentTopicDetailPostListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_detail_post_list is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/give_away_custom_item_layout_0".equals(tag)) {
          return new GiveAwayCustomItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for give_away_custom_item_layout is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/header_stagger_banner_item_0".equals(tag)) {
          return new HeaderStaggerBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_stagger_banner_item is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/home_active_fragment_0".equals(tag)) {
          return new HomeActiveFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_active_fragment is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/home_active_item_0".equals(tag)) {
          return new HomeActiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_active_item is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/home_flash_sale_view_0".equals(tag)) {
          return new HomeFlashSaleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_flash_sale_view is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/home_flash_three_item_0".equals(tag)) {
          return new HomeFlashThreeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_flash_three_item is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/home_flash_two_item_0".equals(tag)) {
          return new HomeFlashTwoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_flash_two_item is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/home_fragment_layout_0".equals(tag)) {
          return new HomeFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/home_fragment_recommend2_0".equals(tag)) {
          return new HomeFragmentRecommend2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_recommend2 is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/home_head_navi_item_view_0".equals(tag)) {
          return new HomeHeadNaviItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_head_navi_item_view is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/home_notice_item_layout_0".equals(tag)) {
          return new HomeNoticeItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_notice_item_layout is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/home_stagger_banner_item_0".equals(tag)) {
          return new HomeStaggerBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_stagger_banner_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/identity_activity_0".equals(tag)) {
          return new IdentityActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for identity_activity is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_account_off_reason_0".equals(tag)) {
          return new ItemAccountOffReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_off_reason is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/item_cart_game_discount_detail_select_item_0".equals(tag)) {
          return new ItemCartGameDiscountDetailSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_game_discount_detail_select_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/item_cart_game_simple_plp_0".equals(tag)) {
          return new SimpleCartGamePLPItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_game_simple_plp is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/item_cart_physical_simple_plp_0".equals(tag)) {
          return new SimpleCartPhysicalPLPItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_physical_simple_plp is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/item_click_item2_0".equals(tag)) {
          return new ItemClickItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_click_item2 is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/item_click_layout2_0".equals(tag)) {
          return new ItemClickLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_click_layout2 is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/item_coin_banner_slot_0".equals(tag)) {
          return new ItemCoinBannerSlotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_banner_slot is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/item_common_ranking_sku_list_0".equals(tag)) {
          return new CommonRankingSkuListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_ranking_sku_list is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/item_config_0".equals(tag)) {
          return new ItemConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/item_holder_rank_0".equals(tag)) {
          return new ItemHolderRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_holder_rank is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/item_hot_games_slot_0".equals(tag)) {
          return new ItemHotGamesSlotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_games_slot is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/item_layout_pdp_exchange_lucky_bag_0".equals(tag)) {
          return new ItemLayoutPdpExchangeLuckyBagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_pdp_exchange_lucky_bag is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/item_lucky_bag_owned_layout_0".equals(tag)) {
          return new ItemLuckyBagOwnedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lucky_bag_owned_layout is invalid. Received: " + tag);
      }
    }
    // Null here means only that the id is not one of 101 to 150, never that a tag was invalid.
    // Every in-range case either returns a binding or throws, so a caller can tell an unknown id
    // from a bad tag.
    return null;
  }

}
