package com.priritia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.priritia.databinding.ItemLuckyPdpBagConfigBindingImpl;
import com.priritia.databinding.ItemMemoryBindingImpl;
import com.priritia.databinding.ItemOfficialAvatarLayoutBindingImpl;
import com.priritia.databinding.ItemPdpHardwareConfigurationBindingImpl;
import com.priritia.databinding.ItemPrivacySettingsLayoutBindingImpl;
import com.priritia.databinding.ItemPrivateMessageBindingImpl;
import com.priritia.databinding.ItemPublisherCustomLayoutBindingImpl;
import com.priritia.databinding.ItemSearchBannerSlotBindingImpl;
import com.priritia.databinding.ItemSearchCommunityGroupBindingImpl;
import com.priritia.databinding.ItemServerMsgLayoutBindingImpl;
import com.priritia.databinding.ItemSettingsBindingImpl;
import com.priritia.databinding.ItemSettingsV2BindingImpl;
import com.priritia.databinding.ItemTopicSquareLayoutBindingImpl;
import com.priritia.databinding.ItemWalletBuyCoinBindingImpl;
import com.priritia.databinding.ItemWalletPurchaseCoinBindingImpl;
import com.priritia.databinding.ItemWishV2BindingImpl;
import com.priritia.databinding.LayoutAccountOffApplyBindingImpl;
import com.priritia.databinding.LayoutAccountOffDescriptionBindingImpl;
import com.priritia.databinding.LayoutAccountOffFailedBindingImpl;
import com.priritia.databinding.LayoutAdTilteAppCustomBindingImpl;
import com.priritia.databinding.LayoutCenterWebBindingImpl;
import com.priritia.databinding.LayoutCheckOwnedLuckyBagSkuBindingImpl;
import com.priritia.databinding.LayoutHomeBigDataSlotViewBindingImpl;
import com.priritia.databinding.LayoutHomeGameThemeCustomBindingImpl;
import com.priritia.databinding.LayoutHomeVirtualCustomViewBindingImpl;
import com.priritia.databinding.LayoutHotSkuCustomBindingImpl;
import com.priritia.databinding.LayoutPublisherAppCustomBindingImpl;
import com.priritia.databinding.LayoutScoreDetailListBindingImpl;
import com.priritia.databinding.LayoutSkuItemKitBindingImpl;
import com.priritia.databinding.LayoutObnotroBeansExchangeItemBindingImpl;
import com.priritia.databinding.MallFragmentV2BindingImpl;
import com.priritia.databinding.MallItemVirtualBindingImpl;
import com.priritia.databinding.MallPLPItemBindingImpl;
import com.priritia.databinding.MineContainerFragmentBindingImpl;
import com.priritia.databinding.MineLoginFragment616BindingImpl;
import com.priritia.databinding.MineUnLoginFragment616BindingImpl;
import com.priritia.databinding.MsgChatActivity2BindingImpl;
import com.priritia.databinding.MsgChatActivityBindingImpl;
import com.priritia.databinding.MyScoringDetailItemBindingImpl;
import com.priritia.databinding.MyScoringListItemBindingImpl;
import com.priritia.databinding.MyScroingActivityLayoutBindingImpl;
import com.priritia.databinding.MyWalletDealDetailFragmentBindingImpl;
import com.priritia.databinding.NewObnotroMainActivityBindingImpl;
import com.priritia.databinding.NewVersionItemBindingImpl;
import com.priritia.databinding.OpenNotificationDialogBindingImpl;
import com.priritia.databinding.RankingSkuListItemBindingImpl;
import com.priritia.databinding.SKUPostListItemBindingImpl;
import com.priritia.databinding.SimpleCommunityPostListItemBindingV2Impl;
import com.priritia.databinding.SimpleItemVirtualBindingImpl;
import com.priritia.databinding.SimplePLPItemBindingImpl;

/**
 * Maps an internal layout id, together with the tag found on a view's root, to a new generated
 * binding for that view. A binding is built only when the id and the tag agree. When they
 * disagree, the call fails loudly instead of binding the view with the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout ids in the 151 to 200 range to their generated binding classes,
   * checking each layout tag and returning the matching binding instance.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is keyed on internalId alone, and the tag is checked inside each case. Every case
    // either returns or throws, so none falls through to the next. Reaching the end of the switch
    // therefore means the id is outside 151 to 200.
    switch (internalId) {
        // Each id from 151 to 200 has exactly one case. A switch matches by value, so the order of
        // the cases has no effect on lookup.
        case  151: {
          // The literal is on the left, so a null tag compares false and reaches the throw with
          // "Received: null" rather than raising NullPointerException. The match is exact and
          // case-sensitive, including the "layout/" prefix and the "_0" suffix. A tag of
          // "layout/item_lucky_pdp_bag_config" without the suffix, or one with a trailing space,
          // would also throw.
          if ("layout/item_lucky_pdp_bag_config_0".equals(tag)) {
            return new ItemLuckyPdpBagConfigBindingImpl(component, view);
          }
          // The message gives the layout name without its prefix or suffix but prints the rejected
          // tag whole, so the expected and received values can be compared directly when this
          // fires.
          throw new IllegalArgumentException("The tag for item_lucky_pdp_bag_config is invalid. Received: " + tag);
        }
        case  152: {
          // The layout name and the binding class name are worded differently here: item_mall_plp
          // versus MallPLPItemBindingImpl. The lookup goes by tag, so the class name alone does
          // not show which id it sits under.
          if ("layout/item_mall_plp_0".equals(tag)) {
            return new MallPLPItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_plp is invalid. Received: " + tag);
        }
        case  153: {
          // The tag is compared exactly as spelled here, "vitual" included, and must equal the
          // view's tag character for character.
          if ("layout/item_mall_vitual_0".equals(tag)) {
            return new MallItemVirtualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_vitual is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/item_memory_0".equals(tag)) {
            return new ItemMemoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memory is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/item_official_avatar_layout_0".equals(tag)) {
            return new ItemOfficialAvatarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_official_avatar_layout is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/item_pdp_hardware_configuration_0".equals(tag)) {
            return new ItemPdpHardwareConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdp_hardware_configuration is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/item_privacy_settings_layout_0".equals(tag)) {
            return new ItemPrivacySettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_privacy_settings_layout is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/item_private_message_0".equals(tag)) {
            return new ItemPrivateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_private_message is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/item_publisher_custom_layout_0".equals(tag)) {
            return new ItemPublisherCustomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publisher_custom_layout is invalid. Received: " + tag);
        }
        case  160: {
          // item_ranking_sku_list maps to RankingSkuListItemBindingImpl, another case where the
          // class name does not follow the layout name.
          if ("layout/item_ranking_sku_list_0".equals(tag)) {
            return new RankingSkuListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_sku_list is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/item_search_banner_slot_0".equals(tag)) {
            return new ItemSearchBannerSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_banner_slot is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/item_search_community_group_0".equals(tag)) {
            return new ItemSearchCommunityGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_community_group is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/item_server_msg_layout_0".equals(tag)) {
            return new ItemServerMsgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_msg_layout is invalid. Received: " + tag);
        }
        case  164: {
          // "layout/item_settings_0" and "layout/item_settings_v2_0" under 165 are distinct
          // strings. Because equals does no prefix matching, a v2 tag passed with id 164 throws
          // instead of building ItemSettingsBindingImpl.
          if ("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/item_settings_v2_0".equals(tag)) {
            return new ItemSettingsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_v2 is invalid. Received: " + tag);
        }
        case  166: {
          // Example: internalId 166 with tag "layout/item_simple_community_list_v2_0" returns a
          // SimpleCommunityPostListItemBindingV2Impl. The same id with "layout/item_simple_plp_0"
          // throws, even though that tag is valid under 167.
          if ("layout/item_simple_community_list_v2_0".equals(tag)) {
            return new SimpleCommunityPostListItemBindingV2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_community_list_v2 is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/item_simple_plp_0".equals(tag)) {
            return new SimplePLPItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_plp is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/item_simple_vitual_0".equals(tag)) {
            return new SimpleItemVirtualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_vitual is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/item_sku_post_list_0".equals(tag)) {
            return new SKUPostListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_post_list is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/item_topic_square_layout_0".equals(tag)) {
            return new ItemTopicSquareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_square_layout is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/item_wallet_buy_coin_0".equals(tag)) {
            return new ItemWalletBuyCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_buy_coin is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/item_wallet_purchase_coin_0".equals(tag)) {
            return new ItemWalletPurchaseCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_purchase_coin is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/item_wish_v2_0".equals(tag)) {
            return new ItemWishV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wish_v2 is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/layout_account_off_apply_0".equals(tag)) {
            return new LayoutAccountOffApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_off_apply is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/layout_account_off_description_0".equals(tag)) {
            return new LayoutAccountOffDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_off_description is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/layout_account_off_failed_0".equals(tag)) {
            return new LayoutAccountOffFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_off_failed is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/layout_ad_tilte_app_custom_0".equals(tag)) {
            return new LayoutAdTilteAppCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_tilte_app_custom is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/layout_center_web_0".equals(tag)) {
            return new LayoutCenterWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_center_web is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/layout_check_owned_lucky_bag_sku_0".equals(tag)) {
            return new LayoutCheckOwnedLuckyBagSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_check_owned_lucky_bag_sku is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/layout_home_big_data_slot_view_0".equals(tag)) {
            return new LayoutHomeBigDataSlotViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_big_data_slot_view is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/layout_home_game_theme_custom_0".equals(tag)) {
            return new LayoutHomeGameThemeCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_game_theme_custom is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/layout_home_virtual_custom_view_0".equals(tag)) {
            return new LayoutHomeVirtualCustomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_virtual_custom_view is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/layout_hot_sku_custom_0".equals(tag)) {
            return new LayoutHotSkuCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hot_sku_custom is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/layout_publisher_app_custom_0".equals(tag)) {
            return new LayoutPublisherAppCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publisher_app_custom is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/layout_score_detail_list_0".equals(tag)) {
            return new LayoutScoreDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_score_detail_list is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/layout_sku_item_kit_0".equals(tag)) {
            return new LayoutSkuItemKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sku_item_kit is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/layout_obnotro_beans_exchange_item_0".equals(tag)) {
            return new LayoutObnotroBeansExchangeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_obnotro_beans_exchange_item is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/mall_fragment_layout_v2_0".equals(tag)) {
            return new MallFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_fragment_layout_v2 is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/mine_container_fragment_0".equals(tag)) {
            return new MineContainerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_container_fragment is invalid. Received: " + tag);
        }
        case  190: {
          // The login and un-login layouts share the 6_16 part and differ only by "un_", so each
          // id accepts only its own tag.
          if ("layout/mine_login_fragment_6_16_0".equals(tag)) {
            return new MineLoginFragment616BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_login_fragment_6_16 is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/mine_un_login_fragment_6_16_0".equals(tag)) {
            return new MineUnLoginFragment616BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_un_login_fragment_6_16 is invalid. Received: " + tag);
        }
        case  192: {
          // msg_chat_activity (192) and msg_chat_activity2 (193) differ by one character, and the
          // exact comparison keeps them apart. Passing the 193 tag with id 192 throws.
          if ("layout/msg_chat_activity_0".equals(tag)) {
            return new MsgChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_chat_activity is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/msg_chat_activity2_0".equals(tag)) {
            return new MsgChatActivity2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_chat_activity2 is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/my_scoring_detail_item_0".equals(tag)) {
            return new MyScoringDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_scoring_detail_item is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/my_scoring_list_item_0".equals(tag)) {
            return new MyScoringListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_scoring_list_item is invalid. Received: " + tag);
        }
        case  196: {
          // "scroing" is kept as it appears in the tag. If it were changed here but not in the
          // view's tag, every view of this layout would throw.
          if ("layout/my_scroing_activity_layout_0".equals(tag)) {
            return new MyScroingActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_scroing_activity_layout is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/my_wallet_deal_detail_fragment_0".equals(tag)) {
            return new MyWalletDealDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_wallet_deal_detail_fragment is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/new_obnotro_main_activity_0".equals(tag)) {
            return new NewObnotroMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_obnotro_main_activity is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/new_version_item_0".equals(tag)) {
            return new NewVersionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_version_item is invalid. Received: " + tag);
        }
        case  200: {
          if ("layout/open_notification_dialog_0".equals(tag)) {
            return new OpenNotificationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_notification_dialog is invalid. Received: " + tag);
        }
    }
    // Returns null, not an exception, for any id outside 151 to 200, so the result must be checked
    // for null before use. An id inside the range never gets here: it either returns a binding or
    // throws.
    return null;
  }

}
