package com.priritia;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.databinding.ActivityAccountSafeV2BindingImpl;
import com.priritia.databinding.ActivityAccountWrittenOffBindingImpl;
import com.priritia.databinding.ActivityActivePhoneBindingImpl;
import com.priritia.databinding.ActivityApplyAccountOffBindingImpl;
import com.priritia.databinding.ActivityAvatarLibraryBindingImpl;
import com.priritia.databinding.ActivityChangeAvatarBindingImpl;
import com.priritia.databinding.ActivityChangeNickNameBindingImpl;
import com.priritia.databinding.ActivityChangeRandomNickNameBindingImpl;
import com.priritia.databinding.ActivityCommonMessageBindingImpl;
import com.priritia.databinding.ActivityGroupDetailBindingImpl;
import com.priritia.databinding.ActivityMallSelectBindingImpl;
import com.priritia.databinding.ActivityMessageCenterBindingImpl;
import com.priritia.databinding.ActivityMyConfigurationBindingImpl;
import com.priritia.databinding.ActivityMyConfiguredBindingImpl;
import com.priritia.databinding.ActivityMyNotConfiguredBindingImpl;
import com.priritia.databinding.ActivityMyWalletV2BindingImpl;
import com.priritia.databinding.ActivityNewMessageCenterBindingImpl;
import com.priritia.databinding.ActivityNewServerMessageBindingImpl;
import com.priritia.databinding.ActivityNewSettingsV2BindingImpl;
import com.priritia.databinding.ActivityOperateImageDialogBindingImpl;
import com.priritia.databinding.ActivityReminderSkuItemAdapterBindingImpl;
import com.priritia.databinding.ActivityReviewDetailBindingImpl;
import com.priritia.databinding.ActivitySearchResultV2BindingImpl;
import com.priritia.databinding.CSChatMessageActivityBindingImpl;
import com.priritia.databinding.CoinDetailsActivityViewBindingImpl;
import com.priritia.databinding.CouponUsageSkuActivityViewBindingImpl;
import com.priritia.databinding.EmailBindUpdateActivityBindingImpl;
import com.priritia.databinding.GiveAwayHallActivityBindingImpl;
import com.priritia.databinding.HistorySecKilEventActivityViewBindingImpl;
import com.priritia.databinding.HybridRNContainerV2BindingImpl;
import com.priritia.databinding.IdentityV2ViewBindingImpl;
import com.priritia.databinding.MaintainingStatusActivityBindingImpl;
import com.priritia.databinding.MemberDialogActivityBindingImpl;
import com.priritia.databinding.MyWalletActivityViewBindingImpl;
import com.priritia.databinding.OneKeyLoginPrivacyCheckTipBindingImpl;
import com.priritia.databinding.PaymentPopupActivity2BindingImpl;
import com.priritia.databinding.PhoneBindUpdateActivityBindingImpl;
import com.priritia.databinding.PhotoPagerBindingImpl;
import com.priritia.databinding.PieceCouponSkuListBindingImpl;
import com.priritia.databinding.ProductDetailActivityBindingImpl;
import com.priritia.databinding.PwdNewEditActivityBindingImpl;
import com.priritia.databinding.RNPostNewEditContainerBindingImpl;
import com.priritia.databinding.RecomSlotDetailDataBindingImpl;
import com.priritia.databinding.RedeemGiftActivityViewBindingImpl;
import com.priritia.databinding.SearchActivityV2ViewBindingImpl;
import com.priritia.databinding.SecKilHallActivityV2ViewBindingImpl;
import com.priritia.databinding.ShoppingCartActivityViewBindingV2NewImpl;
import com.priritia.databinding.SignInActivityViewBindingImpl;
import com.priritia.databinding.SimpleLoginActivityViewBindingImpl;
import com.priritia.databinding.ObnotroOfficialMsgActivityBindingImpl;

/**
 * Data binder mapper that maps a layout id and its tag to the matching
 * generated binding implementation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a new binding for one layout, chosen by internalId and checked against the view's tag.
   * The ids handled here run from 1 to 50 with no gaps, one layout each, and the cases are sorted
   * alphabetically by layout name. Each successful call builds a fresh binding from the given
   * component and view, and nothing is cached.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The id alone picks the binding class. The tag only confirms that the view came from the
    // layout that id stands for. There are three outcomes: a new binding, an
    // IllegalArgumentException for a listed id with the wrong tag, or null for an id this switch
    // does not list.
    switch(internalId) {
        case 1: {
          // The literal is the receiver of equals, so a null tag gives false rather than a
          // NullPointerException and falls through to the exception below. The match is exact and
          // case-sensitive, so a tag without the "_0" suffix, or with any other suffix, is
          // rejected. Every case below repeats this pattern.
          if ("layout/activity_account_safe_v2_0".equals(tag)) {
            return new ActivityAccountSafeV2BindingImpl(component, view);
          }
          // A listed id with a wrong tag is an error rather than a null result, so a caller never
          // gets a binding built over a view from another layout. The message names the expected
          // layout and prints the received tag, which reads "Received: null" when the view has no
          // tag.
          throw new IllegalArgumentException("The tag for activity_account_safe_v2 is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_account_written_off_0".equals(tag)) {
            return new ActivityAccountWrittenOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_written_off is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_active_phone_0".equals(tag)) {
            return new ActivityActivePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_phone is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_apply_account_off_0".equals(tag)) {
            return new ActivityApplyAccountOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_account_off is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_avatar_library_0".equals(tag)) {
            return new ActivityAvatarLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar_library is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_change_avatar_0".equals(tag)) {
            return new ActivityChangeAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_avatar is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_change_nick_name_0".equals(tag)) {
            return new ActivityChangeNickNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_nick_name is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_change_random_nick_name_0".equals(tag)) {
            return new ActivityChangeRandomNickNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_random_nick_name is invalid. Received: " + tag);
        }
        // Here the binding class does not follow the layout name: activity_coin builds
        // MyWalletActivityViewBindingImpl. activity_my_wallet_v2 is a separate layout with its own
        // binding in case 26. Find an entry by its tag string, not by guessing a class name from
        // the layout name.
        case 9: {
          if ("layout/activity_coin_0".equals(tag)) {
            return new MyWalletActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_coin_details_0".equals(tag)) {
            return new CoinDetailsActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin_details is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_common_message_0".equals(tag)) {
            return new ActivityCommonMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_message is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_coupon_usage_sku_0".equals(tag)) {
            return new CouponUsageSkuActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_usage_sku is invalid. Received: " + tag);
        }
        // The word order differs from the layout name: activity_cs_chat_message builds
        // CSChatMessageActivityBindingImpl.
        case 13: {
          if ("layout/activity_cs_chat_message_0".equals(tag)) {
            return new CSChatMessageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cs_chat_message is invalid. Received: " + tag);
        }
        // The word order differs here too: activity_dialog_member builds
        // MemberDialogActivityBindingImpl.
        case 14: {
          if ("layout/activity_dialog_member_0".equals(tag)) {
            return new MemberDialogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_member is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_email_bind_update_0".equals(tag)) {
            return new EmailBindUpdateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_bind_update is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_give_away_hall_0".equals(tag)) {
            return new GiveAwayHallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_give_away_hall is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/activity_group_detail_0".equals(tag)) {
            return new ActivityGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/activity_history_sec_kil_event_0".equals(tag)) {
            return new HistorySecKilEventActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_sec_kil_event is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/activity_identity_v2_0".equals(tag)) {
            return new IdentityV2ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_v2 is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/activity_maintaining_status_0".equals(tag)) {
            return new MaintainingStatusActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintaining_status is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/activity_mall_select_0".equals(tag)) {
            return new ActivityMallSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_select is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/activity_my_configuration_0".equals(tag)) {
            return new ActivityMyConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_configuration is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/activity_my_configured_0".equals(tag)) {
            return new ActivityMyConfiguredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_configured is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/activity_my_not_configured_0".equals(tag)) {
            return new ActivityMyNotConfiguredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_not_configured is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/activity_my_wallet_v2_0".equals(tag)) {
            return new ActivityMyWalletV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_v2 is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/activity_new_message_center_0".equals(tag)) {
            return new ActivityNewMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_message_center is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/activity_new_server_message_0".equals(tag)) {
            return new ActivityNewServerMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_server_message is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/activity_new_settings_v2_0".equals(tag)) {
            return new ActivityNewSettingsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_settings_v2 is invalid. Received: " + tag);
        }
        // activity_official_msg builds ObnotroOfficialMsgActivityBindingImpl. The class name
        // carries a prefix that the layout name lacks.
        case 30: {
          if ("layout/activity_official_msg_0".equals(tag)) {
            return new ObnotroOfficialMsgActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_msg is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/activity_one_key_login_privacy_check_tip_0".equals(tag)) {
            return new OneKeyLoginPrivacyCheckTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_key_login_privacy_check_tip is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/activity_operate_image_dialog_0".equals(tag)) {
            return new ActivityOperateImageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_operate_image_dialog is invalid. Received: " + tag);
        }
        // activity_order_cash_pay2 builds PaymentPopupActivity2BindingImpl. Neither "order" nor
        // "cash" appears in the class name, so search for this entry by its tag.
        case 33: {
          if ("layout/activity_order_cash_pay2_0".equals(tag)) {
            return new PaymentPopupActivity2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_cash_pay2 is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/activity_phone_bind_update_0".equals(tag)) {
            return new PhoneBindUpdateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_bind_update is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/activity_photo_pager_0".equals(tag)) {
            return new PhotoPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_pager is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/activity_piece_coupon_sku_list_0".equals(tag)) {
            return new PieceCouponSkuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_piece_coupon_sku_list is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ProductDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/activity_pwd_new_edit_0".equals(tag)) {
            return new PwdNewEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwd_new_edit is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/activity_recom_slot_detail_0".equals(tag)) {
            return new RecomSlotDetailDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recom_slot_detail is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/activity_redeem_gift_0".equals(tag)) {
            return new RedeemGiftActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redeem_gift is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/activity_reminder_sku_item_adapter_0".equals(tag)) {
            return new ActivityReminderSkuItemAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder_sku_item_adapter is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/activity_review_detail_0".equals(tag)) {
            return new ActivityReviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_detail is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/activity_rn_container_v2_0".equals(tag)) {
            return new HybridRNContainerV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rn_container_v2 is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/activity_rn_post_new_edit_container_0".equals(tag)) {
            return new RNPostNewEditContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rn_post_new_edit_container is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/activity_search_result_v2_0".equals(tag)) {
            return new ActivitySearchResultV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result_v2 is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/activity_search_v2_0".equals(tag)) {
            return new SearchActivityV2ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_v2 is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/activity_sec_kil_hall_v2_0".equals(tag)) {
            return new SecKilHallActivityV2ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sec_kil_hall_v2 is invalid. Received: " + tag);
        }
        // This class puts V2New after "Binding" instead of ending in "BindingImpl" like the
        // others. Keep this exact spelling when referring to it.
        case 48: {
          if ("layout/activity_shopping_cart_v2_new_0".equals(tag)) {
            return new ShoppingCartActivityViewBindingV2NewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_cart_v2_new is invalid. Received: " + tag);
        }
        // activity_sign_in_calendar builds SignInActivityViewBindingImpl. "calendar" appears only
        // in the layout name.
        case 49: {
          if ("layout/activity_sign_in_calendar_0".equals(tag)) {
            return new SignInActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in_calendar is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/activity_simple_login_0".equals(tag)) {
            return new SimpleLoginActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_login is invalid. Received: " + tag);
        }
    }
    // Reached for any id with no case above, such as 0, a negative value, or 51 and up. Null means
    // this method does not handle the id. That differs from the exception thrown for a listed id
    // with a bad tag.
    return null;
  }
}
