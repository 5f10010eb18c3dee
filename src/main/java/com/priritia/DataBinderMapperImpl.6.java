package com.priritia;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Holds a nested class that builds a static lookup table from layout tag strings
// to layout resource ids.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holder class: the JVM runs the static block below only when this class is first used, and at
   * most once per class loader. Class initialization finishes before any thread can read sKeys, so
   * every reader sees all entries without locking.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument is an initial capacity, not an entry count. HashMap rounds 242 up to 256
     * buckets, and with the default 0.75 load factor the threshold is 192. The 193rd put therefore
     * grows the table to 512 buckets, with a threshold of 384. There are exactly 242 puts below,
     * so keep the count in step when entries are added or removed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(242);

    static {
      // Every key is "layout/" plus the layout resource name plus "_0". Every value is the
      // R.layout constant with that same name. For example, "layout/activity_coin_0" maps to
      // R.layout.activity_coin.
      sKeys.put("layout/activity_account_safe_v2_0", com.priritia.R.layout.activity_account_safe_v2);
      sKeys.put("layout/activity_account_written_off_0", com.priritia.R.layout.activity_account_written_off);
      sKeys.put("layout/activity_active_phone_0", com.priritia.R.layout.activity_active_phone);
      sKeys.put("layout/activity_apply_account_off_0", com.priritia.R.layout.activity_apply_account_off);
      sKeys.put("layout/activity_avatar_library_0", com.priritia.R.layout.activity_avatar_library);
      sKeys.put("layout/activity_change_avatar_0", com.priritia.R.layout.activity_change_avatar);
      sKeys.put("layout/activity_change_nick_name_0", com.priritia.R.layout.activity_change_nick_name);
      sKeys.put("layout/activity_change_random_nick_name_0", com.priritia.R.layout.activity_change_random_nick_name);
      sKeys.put("layout/activity_coin_0", com.priritia.R.layout.activity_coin);
      sKeys.put("layout/activity_coin_details_0", com.priritia.R.layout.activity_coin_details);
      sKeys.put("layout/activity_common_message_0", com.priritia.R.layout.activity_common_message);
      sKeys.put("layout/activity_coupon_usage_sku_0", com.priritia.R.layout.activity_coupon_usage_sku);
      sKeys.put("layout/activity_cs_chat_message_0", com.priritia.R.layout.activity_cs_chat_message);
      sKeys.put("layout/activity_dialog_member_0", com.priritia.R.layout.activity_dialog_member);
      sKeys.put("layout/activity_email_bind_update_0", com.priritia.R.layout.activity_email_bind_update);
      sKeys.put("layout/activity_give_away_hall_0", com.priritia.R.layout.activity_give_away_hall);
      sKeys.put("layout/activity_group_detail_0", com.priritia.R.layout.activity_group_detail);
      sKeys.put("layout/activity_history_sec_kil_event_0", com.priritia.R.layout.activity_history_sec_kil_event);
      sKeys.put("layout/activity_identity_v2_0", com.priritia.R.layout.activity_identity_v2);
      sKeys.put("layout/activity_maintaining_status_0", com.priritia.R.layout.activity_maintaining_status);
      sKeys.put("layout/activity_mall_select_0", com.priritia.R.layout.activity_mall_select);
      sKeys.put("layout/activity_message_center_0", com.priritia.R.layout.activity_message_center);
      sKeys.put("layout/activity_my_configuration_0", com.priritia.R.layout.activity_my_configuration);
      sKeys.put("layout/activity_my_configured_0", com.priritia.R.layout.activity_my_configured);
      sKeys.put("layout/activity_my_not_configured_0", com.priritia.R.layout.activity_my_not_configured);
      sKeys.put("layout/activity_my_wallet_v2_0", com.priritia.R.layout.activity_my_wallet_v2);
      sKeys.put("layout/activity_new_message_center_0", com.priritia.R.layout.activity_new_message_center);
      sKeys.put("layout/activity_new_server_message_0", com.priritia.R.layout.activity_new_server_message);
      sKeys.put("layout/activity_new_settings_v2_0", com.priritia.R.layout.activity_new_settings_v2);
      sKeys.put("layout/activity_official_msg_0", com.priritia.R.layout.activity_official_msg);
      sKeys.put("layout/activity_one_key_login_privacy_check_tip_0", com.priritia.R.layout.activity_one_key_login_privacy_check_tip);
      sKeys.put("layout/activity_operate_image_dialog_0", com.priritia.R.layout.activity_operate_image_dialog);
      sKeys.put("layout/activity_order_cash_pay2_0", com.priritia.R.layout.activity_order_cash_pay2);
      sKeys.put("layout/activity_phone_bind_update_0", com.priritia.R.layout.activity_phone_bind_update);
      sKeys.put("layout/activity_photo_pager_0", com.priritia.R.layout.activity_photo_pager);
      sKeys.put("layout/activity_piece_coupon_sku_list_0", com.priritia.R.layout.activity_piece_coupon_sku_list);
      sKeys.put("layout/activity_product_detail_0", com.priritia.R.layout.activity_product_detail);
      sKeys.put("layout/activity_pwd_new_edit_0", com.priritia.R.layout.activity_pwd_new_edit);
      sKeys.put("layout/activity_recom_slot_detail_0", com.priritia.R.layout.activity_recom_slot_detail);
      sKeys.put("layout/activity_redeem_gift_0", com.priritia.R.layout.activity_redeem_gift);
      sKeys.put("layout/activity_reminder_sku_item_adapter_0", com.priritia.R.layout.activity_reminder_sku_item_adapter);
      sKeys.put("layout/activity_review_detail_0", com.priritia.R.layout.activity_review_detail);
      sKeys.put("layout/activity_rn_container_v2_0", com.priritia.R.layout.activity_rn_container_v2);
      sKeys.put("layout/activity_rn_post_new_edit_container_0", com.priritia.R.layout.activity_rn_post_new_edit_container);
      sKeys.put("layout/activity_search_result_v2_0", com.priritia.R.layout.activity_search_result_v2);
      sKeys.put("layout/activity_search_v2_0", com.priritia.R.layout.activity_search_v2);
      sKeys.put("layout/activity_sec_kil_hall_v2_0", com.priritia.R.layout.activity_sec_kil_hall_v2);
      sKeys.put("layout/activity_shopping_cart_v2_new_0", com.priritia.R.layout.activity_shopping_cart_v2_new);
      sKeys.put("layout/activity_sign_in_calendar_0", com.priritia.R.layout.activity_sign_in_calendar);
      sKeys.put("layout/activity_simple_login_0", com.priritia.R.layout.activity_simple_login);
      sKeys.put("layout/activity_submit_order_popup_0", com.priritia.R.layout.activity_submit_order_popup);
      sKeys.put("layout/activity_task_center_v3_0", com.priritia.R.layout.activity_task_center_v3);
      sKeys.put("layout/activity_topic_detail2_0", com.priritia.R.layout.activity_topic_detail2);
      sKeys.put("layout/activity_topic_square_0", com.priritia.R.layout.activity_topic_square);
      sKeys.put("layout/activity_webview_0", com.priritia.R.layout.activity_webview);
      sKeys.put("layout/activity_wish_v2_0", com.priritia.R.layout.activity_wish_v2);
      sKeys.put("layout/ad_dialog_layout_0", com.priritia.R.layout.ad_dialog_layout);
      // Digits that end a resource name belong to the name. Only the final "_0" is the added
      // suffix, so advance_fragment2 becomes "advance_fragment2_0".
      sKeys.put("layout/advance_fragment2_0", com.priritia.R.layout.advance_fragment2);
      sKeys.put("layout/banner_layout_community_hall_0", com.priritia.R.layout.banner_layout_community_hall);
      sKeys.put("layout/base_dlc_bottom_dialog_0", com.priritia.R.layout.base_dlc_bottom_dialog);
      sKeys.put("layout/base_sku_dialog_item2_0", com.priritia.R.layout.base_sku_dialog_item2);
      sKeys.put("layout/cart_valid_item_0", com.priritia.R.layout.cart_valid_item);
      sKeys.put("layout/chat_him_layout_0", com.priritia.R.layout.chat_him_layout);
      sKeys.put("layout/chat_me_layout_0", com.priritia.R.layout.chat_me_layout);
      sKeys.put("layout/chat_time_layout_0", com.priritia.R.layout.chat_time_layout);
      sKeys.put("layout/community_group_item_0", com.priritia.R.layout.community_group_item);
      sKeys.put("layout/community_header_group_0", com.priritia.R.layout.community_header_group);
      sKeys.put("layout/community_post_select_0", com.priritia.R.layout.community_post_select);
      sKeys.put("layout/community_subject_post_select_0", com.priritia.R.layout.community_subject_post_select);
      sKeys.put("layout/community_theme_img_item_0", com.priritia.R.layout.community_theme_img_item);
      sKeys.put("layout/consult_item_provide_layout_0", com.priritia.R.layout.consult_item_provide_layout);
      sKeys.put("layout/dialog_account_off_confirm_0", com.priritia.R.layout.dialog_account_off_confirm);
      sKeys.put("layout/dialog_account_off_mention_0", com.priritia.R.layout.dialog_account_off_mention);
      sKeys.put("layout/dialog_cart_discount_details_0", com.priritia.R.layout.dialog_cart_discount_details);
      sKeys.put("layout/dialog_choose_gender_0", com.priritia.R.layout.dialog_choose_gender);
      sKeys.put("layout/dialog_config_not_finish_0", com.priritia.R.layout.dialog_config_not_finish);
      sKeys.put("layout/dialog_login_help_0", com.priritia.R.layout.dialog_login_help);
      sKeys.put("layout/dialog_new_version_layout_0", com.priritia.R.layout.dialog_new_version_layout);
      sKeys.put("layout/dialog_select_memory_0", com.priritia.R.layout.dialog_select_memory);
      sKeys.put("layout/dialog_select_topic_0", com.priritia.R.layout.dialog_select_topic);
      sKeys.put("layout/direct_draw_list_activity_0", com.priritia.R.layout.direct_draw_list_activity);
      sKeys.put("layout/direct_draw_record_activity_0", com.priritia.R.layout.direct_draw_record_activity);
      sKeys.put("layout/exchange_game_activity_0", com.priritia.R.layout.exchange_game_activity);
      sKeys.put("layout/exchange_game_item_0", com.priritia.R.layout.exchange_game_item);
      sKeys.put("layout/fragment_account_safe_0", com.priritia.R.layout.fragment_account_safe);
      sKeys.put("layout/fragment_add_configuration_0", com.priritia.R.layout.fragment_add_configuration);
      sKeys.put("layout/fragment_base_info_0", com.priritia.R.layout.fragment_base_info);
      sKeys.put("layout/fragment_cart_game_v2_new_0", com.priritia.R.layout.fragment_cart_game_v2_new);
      sKeys.put("layout/fragment_cart_physical_0", com.priritia.R.layout.fragment_cart_physical);
      sKeys.put("layout/fragment_coin_details_tab_list_0", com.priritia.R.layout.fragment_coin_details_tab_list);
      sKeys.put("layout/fragment_coin_details_typed_0", com.priritia.R.layout.fragment_coin_details_typed);
      sKeys.put("layout/fragment_common_message_0", com.priritia.R.layout.fragment_common_message);
      sKeys.put("layout/fragment_common_ranking_sku_list_0", com.priritia.R.layout.fragment_common_ranking_sku_list);
      sKeys.put("layout/fragment_community_group_v2_0", com.priritia.R.layout.fragment_community_group_v2);
      sKeys.put("layout/fragment_community_hall_follow_v2_0", com.priritia.R.layout.fragment_community_hall_follow_v2);
      sKeys.put("layout/fragment_community_hall_newest_0", com.priritia.R.layout.fragment_community_hall_newest);
      sKeys.put("layout/fragment_community_hall_recommend_0", com.priritia.R.layout.fragment_community_hall_recommend);
      sKeys.put("layout/fragment_community_hall_tag_v2_0", com.priritia.R.layout.fragment_community_hall_tag_v2);
      sKeys.put("layout/fragment_community_hall_v2_0", com.priritia.R.layout.fragment_community_hall_v2);
      sKeys.put("layout/fragment_community_v2_0", com.priritia.R.layout.fragment_community_v2);
      sKeys.put("layout/fragment_direct_draw_record_tab_0", com.priritia.R.layout.fragment_direct_draw_record_tab);
      sKeys.put("layout/fragment_follow_official_account_0", com.priritia.R.layout.fragment_follow_official_account);
      sKeys.put("layout/fragment_give_away_has_received_status_0", com.priritia.R.layout.fragment_give_away_has_received_status);
      sKeys.put("layout/fragment_give_away_un_received_status_0", com.priritia.R.layout.fragment_give_away_un_received_status);
      sKeys.put("layout/fragment_home_ranking_container_0", com.priritia.R.layout.fragment_home_ranking_container);
      sKeys.put("layout/fragment_homepage_tab_container_0", com.priritia.R.layout.fragment_homepage_tab_container);
      sKeys.put("layout/fragment_mall_sku_list_0", com.priritia.R.layout.fragment_mall_sku_list);
      sKeys.put("layout/fragment_mall_sku_type2_0", com.priritia.R.layout.fragment_mall_sku_type2);
      sKeys.put("layout/fragment_pdp_game_0", com.priritia.R.layout.fragment_pdp_game);
      sKeys.put("layout/fragment_pdp_game_tab_detail_0", com.priritia.R.layout.fragment_pdp_game_tab_detail);
      sKeys.put("layout/fragment_pdp_game_tab_news_0", com.priritia.R.layout.fragment_pdp_game_tab_news);
      sKeys.put("layout/fragment_pdp_game_tab_theme_0", com.priritia.R.layout.fragment_pdp_game_tab_theme);
      sKeys.put("layout/fragment_pdp_game_v2_0", com.priritia.R.layout.fragment_pdp_game_v2);
      sKeys.put("layout/fragment_pdp_lucky_bag_0", com.priritia.R.layout.fragment_pdp_lucky_bag);
      sKeys.put("layout/fragment_pdp_physical_0", com.priritia.R.layout.fragment_pdp_physical);
      sKeys.put("layout/fragment_pdp_virtual_0", com.priritia.R.layout.fragment_pdp_virtual);
      sKeys.put("layout/fragment_search_ranking_tab_0", com.priritia.R.layout.fragment_search_ranking_tab);
      sKeys.put("layout/fragment_search_result_sku_typed_0", com.priritia.R.layout.fragment_search_result_sku_typed);
      sKeys.put("layout/fragment_setting_message_0", com.priritia.R.layout.fragment_setting_message);
      sKeys.put("layout/fragment_settings_about_us_0", com.priritia.R.layout.fragment_settings_about_us);
      sKeys.put("layout/fragment_show_configuration_0", com.priritia.R.layout.fragment_show_configuration);
      sKeys.put("layout/fragment_obnotro_review_0", com.priritia.R.layout.fragment_obnotro_review);
      sKeys.put("layout/fragment_topic_detail_post_list_0", com.priritia.R.layout.fragment_topic_detail_post_list);
      sKeys.put("layout/fragment_web_view_0", com.priritia.R.layout.fragment_web_view);
      sKeys.put("layout/give_away_custom_item_layout_0", com.priritia.R.layout.give_away_custom_item_layout);
      sKeys.put("layout/header_stagger_banner_item_0", com.priritia.R.layout.header_stagger_banner_item);
      sKeys.put("layout/home_active_fragment_0", com.priritia.R.layout.home_active_fragment);
      sKeys.put("layout/home_active_item_0", com.priritia.R.layout.home_active_item);
      sKeys.put("layout/home_flash_sale_view_0", com.priritia.R.layout.home_flash_sale_view);
      sKeys.put("layout/home_flash_three_item_0", com.priritia.R.layout.home_flash_three_item);
      sKeys.put("layout/home_flash_two_item_0", com.priritia.R.layout.home_flash_two_item);
      sKeys.put("layout/home_fragment_layout_0", com.priritia.R.layout.home_fragment_layout);
      sKeys.put("layout/home_fragment_recommend2_0", com.priritia.R.layout.home_fragment_recommend2);
      sKeys.put("layout/home_head_navi_item_view_0", com.priritia.R.layout.home_head_navi_item_view);
      sKeys.put("layout/home_notice_item_layout_0", com.priritia.R.layout.home_notice_item_layout);
      sKeys.put("layout/home_stagger_banner_item_0", com.priritia.R.layout.home_stagger_banner_item);
      sKeys.put("layout/identity_activity_0", com.priritia.R.layout.identity_activity);
      sKeys.put("layout/item_account_off_reason_0", com.priritia.R.layout.item_account_off_reason);
      sKeys.put("layout/item_cart_game_discount_detail_select_item_0", com.priritia.R.layout.item_cart_game_discount_detail_select_item);
      sKeys.put("layout/item_cart_game_simple_plp_0", com.priritia.R.layout.item_cart_game_simple_plp);
      sKeys.put("layout/item_cart_physical_simple_plp_0", com.priritia.R.layout.item_cart_physical_simple_plp);
      sKeys.put("layout/item_click_item2_0", com.priritia.R.layout.item_click_item2);
      sKeys.put("layout/item_click_layout2_0", com.priritia.R.layout.item_click_layout2);
      sKeys.put("layout/item_coin_banner_slot_0", com.priritia.R.layout.item_coin_banner_slot);
      sKeys.put("layout/item_common_ranking_sku_list_0", com.priritia.R.layout.item_common_ranking_sku_list);
      sKeys.put("layout/item_config_0", com.priritia.R.layout.item_config);
      sKeys.put("layout/item_holder_rank_0", com.priritia.R.layout.item_holder_rank);
      sKeys.put("layout/item_hot_games_slot_0", com.priritia.R.layout.item_hot_games_slot);
      sKeys.put("layout/item_layout_pdp_exchange_lucky_bag_0", com.priritia.R.layout.item_layout_pdp_exchange_lucky_bag);
      sKeys.put("layout/item_lucky_bag_owned_layout_0", com.priritia.R.layout.item_lucky_bag_owned_layout);
      sKeys.put("layout/item_lucky_pdp_bag_config_0", com.priritia.R.layout.item_lucky_pdp_bag_config);
      sKeys.put("layout/item_mall_plp_0", com.priritia.R.layout.item_mall_plp);
      // The key text copies the resource name character for character, including this spelling.
      // Changing one side without the other makes the lookup miss, or makes the R field reference
      // fail to compile.
      sKeys.put("layout/item_mall_vitual_0", com.priritia.R.layout.item_mall_vitual);
      sKeys.put("layout/item_memory_0", com.priritia.R.layout.item_memory);
      sKeys.put("layout/item_official_avatar_layout_0", com.priritia.R.layout.item_official_avatar_layout);
      sKeys.put("layout/item_pdp_hardware_configuration_0", com.priritia.R.layout.item_pdp_hardware_configuration);
      sKeys.put("layout/item_privacy_settings_layout_0", com.priritia.R.layout.item_privacy_settings_layout);
      sKeys.put("layout/item_private_message_0", com.priritia.R.layout.item_private_message);
      sKeys.put("layout/item_publisher_custom_layout_0", com.priritia.R.layout.item_publisher_custom_layout);
      sKeys.put("layout/item_ranking_sku_list_0", com.priritia.R.layout.item_ranking_sku_list);
      sKeys.put("layout/item_search_banner_slot_0", com.priritia.R.layout.item_search_banner_slot);
      sKeys.put("layout/item_search_community_group_0", com.priritia.R.layout.item_search_community_group);
      sKeys.put("layout/item_server_msg_layout_0", com.priritia.R.layout.item_server_msg_layout);
      sKeys.put("layout/item_settings_0", com.priritia.R.layout.item_settings);
      sKeys.put("layout/item_settings_v2_0", com.priritia.R.layout.item_settings_v2);
      sKeys.put("layout/item_simple_community_list_v2_0", com.priritia.R.layout.item_simple_community_list_v2);
      sKeys.put("layout/item_simple_plp_0", com.priritia.R.layout.item_simple_plp);
      sKeys.put("layout/item_simple_vitual_0", com.priritia.R.layout.item_simple_vitual);
      sKeys.put("layout/item_sku_post_list_0", com.priritia.R.layout.item_sku_post_list);
      sKeys.put("layout/item_topic_square_layout_0", com.priritia.R.layout.item_topic_square_layout);
      sKeys.put("layout/item_wallet_buy_coin_0", com.priritia.R.layout.item_wallet_buy_coin);
      sKeys.put("layout/item_wallet_purchase_coin_0", com.priritia.R.layout.item_wallet_purchase_coin);
      sKeys.put("layout/item_wish_v2_0", com.priritia.R.layout.item_wish_v2);
      sKeys.put("layout/layout_account_off_apply_0", com.priritia.R.layout.layout_account_off_apply);
      sKeys.put("layout/layout_account_off_description_0", com.priritia.R.layout.layout_account_off_description);
      sKeys.put("layout/layout_account_off_failed_0", com.priritia.R.layout.layout_account_off_failed);
      sKeys.put("layout/layout_ad_tilte_app_custom_0", com.priritia.R.layout.layout_ad_tilte_app_custom);
      sKeys.put("layout/layout_center_web_0", com.priritia.R.layout.layout_center_web);
      sKeys.put("layout/layout_check_owned_lucky_bag_sku_0", com.priritia.R.layout.layout_check_owned_lucky_bag_sku);
      sKeys.put("layout/layout_home_big_data_slot_view_0", com.priritia.R.layout.layout_home_big_data_slot_view);
      sKeys.put("layout/layout_home_game_theme_custom_0", com.priritia.R.layout.layout_home_game_theme_custom);
      sKeys.put("layout/layout_home_virtual_custom_view_0", com.priritia.R.layout.layout_home_virtual_custom_view);
      sKeys.put("layout/layout_hot_sku_custom_0", com.priritia.R.layout.layout_hot_sku_custom);
      sKeys.put("layout/layout_publisher_app_custom_0", com.priritia.R.layout.layout_publisher_app_custom);
      sKeys.put("layout/layout_score_detail_list_0", com.priritia.R.layout.layout_score_detail_list);
      sKeys.put("layout/layout_sku_item_kit_0", com.priritia.R.layout.layout_sku_item_kit);
      sKeys.put("layout/layout_obnotro_beans_exchange_item_0", com.priritia.R.layout.layout_obnotro_beans_exchange_item);
      sKeys.put("layout/mall_fragment_layout_v2_0", com.priritia.R.layout.mall_fragment_layout_v2);
      sKeys.put("layout/mine_container_fragment_0", com.priritia.R.layout.mine_container_fragment);
      // The name itself ends in "_6_16", and "_0" is appended after it, giving
      // "mine_login_fragment_6_16_0". Splitting the key on its last underscore gives back the
      // name; splitting on the first digit does not.
      sKeys.put("layout/mine_login_fragment_6_16_0", com.priritia.R.layout.mine_login_fragment_6_16);
      sKeys.put("layout/mine_un_login_fragment_6_16_0", com.priritia.R.layout.mine_un_login_fragment_6_16);
      sKeys.put("layout/msg_chat_activity_0", com.priritia.R.layout.msg_chat_activity);
      sKeys.put("layout/msg_chat_activity2_0", com.priritia.R.layout.msg_chat_activity2);
      sKeys.put("layout/my_scoring_detail_item_0", com.priritia.R.layout.my_scoring_detail_item);
      sKeys.put("layout/my_scoring_list_item_0", com.priritia.R.layout.my_scoring_list_item);
      sKeys.put("layout/my_scroing_activity_layout_0", com.priritia.R.layout.my_scroing_activity_layout);
      sKeys.put("layout/my_wallet_deal_detail_fragment_0", com.priritia.R.layout.my_wallet_deal_detail_fragment);
      sKeys.put("layout/new_obnotro_main_activity_0", com.priritia.R.layout.new_obnotro_main_activity);
      sKeys.put("layout/new_version_item_0", com.priritia.R.layout.new_version_item);
      sKeys.put("layout/open_notification_dialog_0", com.priritia.R.layout.open_notification_dialog);
      sKeys.put("layout/payment_recommend_tip_item_layout_0", com.priritia.R.layout.payment_recommend_tip_item_layout);
      sKeys.put("layout/privacy_fragment_0", com.priritia.R.layout.privacy_fragment);
      sKeys.put("layout/quick_pay_tip_dialog_0", com.priritia.R.layout.quick_pay_tip_dialog);
      sKeys.put("layout/score_draw_dialog_0", com.priritia.R.layout.score_draw_dialog);
      sKeys.put("layout/scoring_choice_dialog_item_0", com.priritia.R.layout.scoring_choice_dialog_item);
      sKeys.put("layout/scoring_detail_layout_0", com.priritia.R.layout.scoring_detail_layout);
      sKeys.put("layout/scoring_input_dialog_0", com.priritia.R.layout.scoring_input_dialog);
      sKeys.put("layout/scoring_list_dialog_0", com.priritia.R.layout.scoring_list_dialog);
      sKeys.put("layout/scoring_text_dialog_0", com.priritia.R.layout.scoring_text_dialog);
      sKeys.put("layout/scoring_text_error_dialog_0", com.priritia.R.layout.scoring_text_error_dialog);
      // As with the other keys, this spelling must match the layout file name exactly for the
      // lookup and the R field reference to line up.
      sKeys.put("layout/scroing_choice_dialog_adapter_item_0", com.priritia.R.layout.scroing_choice_dialog_adapter_item);
      sKeys.put("layout/scroing_list_dialog_adapter_item_0", com.priritia.R.layout.scroing_list_dialog_adapter_item);
      sKeys.put("layout/scrolling_key_layout2_0", com.priritia.R.layout.scrolling_key_layout2);
      sKeys.put("layout/search_activity_layout_0", com.priritia.R.layout.search_activity_layout);
      sKeys.put("layout/search_history_item_0", com.priritia.R.layout.search_history_item);
      sKeys.put("layout/search_result_community_layout_0", com.priritia.R.layout.search_result_community_layout);
      sKeys.put("layout/search_result_conttainer_activity_layout_0", com.priritia.R.layout.search_result_conttainer_activity_layout);
      sKeys.put("layout/search_result_game_layout_0", com.priritia.R.layout.search_result_game_layout);
      sKeys.put("layout/search_result_round_layout_0", com.priritia.R.layout.search_result_round_layout);
      sKeys.put("layout/search_result_sell_well_item_0", com.priritia.R.layout.search_result_sell_well_item);
      sKeys.put("layout/search_result_virtual_layout_0", com.priritia.R.layout.search_result_virtual_layout);
      sKeys.put("layout/seckill_item_layout_0", com.priritia.R.layout.seckill_item_layout);
      sKeys.put("layout/setting_notification_item_0", com.priritia.R.layout.setting_notification_item);
      // The "_690" is part of the resource name, not a suffix. The key is still formed by
      // appending "_0" to the whole name, giving "setting_notification_item_since_690_0".
      sKeys.put("layout/setting_notification_item_since_690_0", com.priritia.R.layout.setting_notification_item_since_690);
      sKeys.put("layout/settings_bind_third_platfroms_layout_0", com.priritia.R.layout.settings_bind_third_platfroms_layout);
      sKeys.put("layout/settings_clean_cache_dialog_0", com.priritia.R.layout.settings_clean_cache_dialog);
      sKeys.put("layout/sign_in_activity_0", com.priritia.R.layout.sign_in_activity);
      sKeys.put("layout/sign_in_dialog_0", com.priritia.R.layout.sign_in_dialog);
      sKeys.put("layout/sku_detail_hardware_configuration_dialog_0", com.priritia.R.layout.sku_detail_hardware_configuration_dialog);
      sKeys.put("layout/obnotro_advance_activity_0", com.priritia.R.layout.obnotro_advance_activity);
      sKeys.put("layout/obnotro_introduce_dialog_0", com.priritia.R.layout.obnotro_introduce_dialog);
      sKeys.put("layout/obnotro_privacy_one_layout_0", com.priritia.R.layout.obnotro_privacy_one_layout);
      sKeys.put("layout/obnotro_privacy_two_layout_0", com.priritia.R.layout.obnotro_privacy_two_layout);
      sKeys.put("layout/stagger_manually_layout_0", com.priritia.R.layout.stagger_manually_layout);
      sKeys.put("layout/steam_bind_tip_dialog_0", com.priritia.R.layout.steam_bind_tip_dialog);
      sKeys.put("layout/steam_review_item_0", com.priritia.R.layout.steam_review_item);
      sKeys.put("layout/steam_to_open_dialog_0", com.priritia.R.layout.steam_to_open_dialog);
      sKeys.put("layout/tips_dialog_0", com.priritia.R.layout.tips_dialog);
      sKeys.put("layout/update_dialog_layout_0", com.priritia.R.layout.update_dialog_layout);
      sKeys.put("layout/update_item_0", com.priritia.R.layout.update_item);
      sKeys.put("layout/wallet_deal_detail_item_0", com.priritia.R.layout.wallet_deal_detail_item);
      sKeys.put("layout/web_activity_0", com.priritia.R.layout.web_activity);
    }
  }
}
