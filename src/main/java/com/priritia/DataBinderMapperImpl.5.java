package com.priritia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.priritia.databinding.PaymentRecommendTipItemLayoutBindingImpl;
import com.priritia.databinding.PrivacyFragmentBindingImpl;
import com.priritia.databinding.QuickPayTipDialogBindingImpl;
import com.priritia.databinding.ScoreDrawDialogBindingImpl;
import com.priritia.databinding.ScoringChoiceDialogItemBindingImpl;
import com.priritia.databinding.ScoringDetailLayoutBindingImpl;
import com.priritia.databinding.ScoringInputDialogBindingImpl;
import com.priritia.databinding.ScoringListDialogBindingImpl;
import com.priritia.databinding.ScoringTextDialogBindingImpl;
import com.priritia.databinding.ScoringTextErrorDialogBindingImpl;
import com.priritia.databinding.ScroingChoiceDialogAdapterItemBindingImpl;
import com.priritia.databinding.ScroingListDialogAdapterItemBindingImpl;
import com.priritia.databinding.ScrollingKeyLayout2BindingImpl;
import com.priritia.databinding.SearchActivityLayoutBindingImpl;
import com.priritia.databinding.SearchHistoryItemBindingImpl;
import com.priritia.databinding.SearchResultCommunityLayoutBindingImpl;
import com.priritia.databinding.SearchResultConttainerActivityLayoutBindingImpl;
import com.priritia.databinding.SearchResultGameLayoutBindingImpl;
import com.priritia.databinding.SearchResultRoundLayoutBindingImpl;
import com.priritia.databinding.SearchResultSellWellItemBindingImpl;
import com.priritia.databinding.SearchResultVirtualLayoutBindingImpl;
import com.priritia.databinding.SeckillItemLayoutBindingImpl;
import com.priritia.databinding.SettingNotificationItemBindingImpl;
import com.priritia.databinding.SettingNotificationItemSince690BindingImpl;
import com.priritia.databinding.SettingsBindThirdPlatfromsLayoutBindingImpl;
import com.priritia.databinding.SettingsCleanCacheDialogBindingImpl;
import com.priritia.databinding.SignInActivityBindingImpl;
import com.priritia.databinding.SignInDialogBindingImpl;
import com.priritia.databinding.SkuDetailHardwareConfigurationDialogBindingImpl;
import com.priritia.databinding.ObnotroAdvanceActivityBindingImpl;
import com.priritia.databinding.ObnotroIntroduceDialogBindingImpl;
import com.priritia.databinding.ObnotroPrivacyOneLayoutBindingImpl;
import com.priritia.databinding.ObnotroPrivacyTwoLayoutBindingImpl;
import com.priritia.databinding.StaggerManuallyLayoutBindingImpl;
import com.priritia.databinding.SteamBindTipDialogBindingImpl;
import com.priritia.databinding.SteamReviewItemBindingImpl;
import com.priritia.databinding.SteamToOpenDialogBindingImpl;
import com.priritia.databinding.TipsDialogBindingImpl;
import com.priritia.databinding.UpdateDialogLayoutBindingImpl;
import com.priritia.databinding.UpdateItemBindingImpl;
import com.priritia.databinding.WalletDealDetailItemBindingImpl;
import com.priritia.databinding.WebActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids to binding classes for this module. It also maps tag strings back to layout ids,
 * maps BR ids to names, and lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are internal ids. Both this map and the internal id
   * constants must agree, because getDataBinder chooses the switch method from the internal id
   * alone.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(242);
    /**
     * Internal ids here run from 201 to 242 with no gaps. Any id added to this group has to stay
     * between 201 and 250 to be routed to internalGetViewDataBinding4. Case labels must also stay
     * distinct, or the switch does not compile.
     */
    private static final int LAYOUT_PAYMENTRECOMMENDTIPITEMLAYOUT = 201;
    private static final int LAYOUT_PRIVACYFRAGMENT = 202;
    private static final int LAYOUT_QUICKPAYTIPDIALOG = 203;
    private static final int LAYOUT_SCOREDRAWDIALOG = 204;
    private static final int LAYOUT_SCORINGCHOICEDIALOGITEM = 205;
    private static final int LAYOUT_SCORINGDETAILLAYOUT = 206;
    private static final int LAYOUT_SCORINGINPUTDIALOG = 207;
    private static final int LAYOUT_SCORINGLISTDIALOG = 208;
    private static final int LAYOUT_SCORINGTEXTDIALOG = 209;
    private static final int LAYOUT_SCORINGTEXTERRORDIALOG = 210;
    private static final int LAYOUT_SCROINGCHOICEDIALOGADAPTERITEM = 211;
    private static final int LAYOUT_SCROINGLISTDIALOGADAPTERITEM = 212;
    private static final int LAYOUT_SCROLLINGKEYLAYOUT2 = 213;
    private static final int LAYOUT_SEARCHACTIVITYLAYOUT = 214;
    private static final int LAYOUT_SEARCHHISTORYITEM = 215;
    private static final int LAYOUT_SEARCHRESULTCOMMUNITYLAYOUT = 216;
    private static final int LAYOUT_SEARCHRESULTCONTTAINERACTIVITYLAYOUT = 217;
    private static final int LAYOUT_SEARCHRESULTGAMELAYOUT = 218;
    private static final int LAYOUT_SEARCHRESULTROUNDLAYOUT = 219;
    private static final int LAYOUT_SEARCHRESULTSELLWELLITEM = 220;
    private static final int LAYOUT_SEARCHRESULTVIRTUALLAYOUT = 221;
    private static final int LAYOUT_SECKILLITEMLAYOUT = 222;
    private static final int LAYOUT_SETTINGNOTIFICATIONITEM = 223;
    private static final int LAYOUT_SETTINGNOTIFICATIONITEMSINCE690 = 224;
    private static final int LAYOUT_SETTINGSBINDTHIRDPLATFROMSLAYOUT = 225;
    private static final int LAYOUT_SETTINGSCLEANCACHEDIALOG = 226;
    private static final int LAYOUT_SIGNINACTIVITY = 227;
    private static final int LAYOUT_SIGNINDIALOG = 228;
    private static final int LAYOUT_SKUDETAILHARDWARECONFIGURATIONDIALOG = 229;
    private static final int LAYOUT_SONKWOADVANCEACTIVITY = 230;
    private static final int LAYOUT_SONKWOINTRODUCEDIALOG = 231;
    private static final int LAYOUT_SONKWOPRIVACYONELAYOUT = 232;
    private static final int LAYOUT_SONKWOPRIVACYTWOLAYOUT = 233;
    private static final int LAYOUT_STAGGERMANUALLYLAYOUT = 234;
    private static final int LAYOUT_STEAMBINDTIPDIALOG = 235;
    private static final int LAYOUT_STEAMREVIEWITEM = 236;
    private static final int LAYOUT_STEAMTOOPENDIALOG = 237;
    private static final int LAYOUT_TIPSDIALOG = 238;
    private static final int LAYOUT_UPDATEDIALOGLAYOUT = 239;
    private static final int LAYOUT_UPDATEITEM = 240;
    private static final int LAYOUT_WALLETDEALDETAILITEM = 241;
    private static final int LAYOUT_WEBACTIVITY = 242;

    /**
     * Builds the binding for internal ids 201 to 242. A recognised id whose tag does not match
     * throws. An id with no case returns null, so the dispatch in getDataBinder must never send
     * ids from another block here.
     */
    private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
            View view, int internalId, Object tag) {
        switch(internalId) {
            case LAYOUT_PAYMENTRECOMMENDTIPITEMLAYOUT: {
                // The literal is the receiver of equals, so a tag that is not a String simply
                // fails the match instead of causing a cast error. The match is exact:
                // "layout/<name>_0" with the same layout name as the case.
                if ("layout/payment_recommend_tip_item_layout_0".equals(tag)) {
                    return new PaymentRecommendTipItemLayoutBindingImpl(component, view);
                }
                // The message includes the tag that was received. This makes it visible when a
                // view inflated from one layout is passed with the id of another.
                throw new IllegalArgumentException("The tag for payment_recommend_tip_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_PRIVACYFRAGMENT: {
                if ("layout/privacy_fragment_0".equals(tag)) {
                    return new PrivacyFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for privacy_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_QUICKPAYTIPDIALOG: {
                if ("layout/quick_pay_tip_dialog_0".equals(tag)) {
                    return new QuickPayTipDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_pay_tip_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SCOREDRAWDIALOG: {
                if ("layout/score_draw_dialog_0".equals(tag)) {
                    return new ScoreDrawDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for score_draw_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SCORINGCHOICEDIALOGITEM: {
                if ("layout/scoring_choice_dialog_item_0".equals(tag)) {
                    return new ScoringChoiceDialogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scoring_choice_dialog_item is invalid. Received: " + tag);
            }
            case LAYOUT_SCORINGDETAILLAYOUT: {
                if ("layout/scoring_detail_layout_0".equals(tag)) {
                    return new ScoringDetailLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scoring_detail_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SCORINGINPUTDIALOG: {
                if ("layout/scoring_input_dialog_0".equals(tag)) {
                    return new ScoringInputDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scoring_input_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SCORINGLISTDIALOG: {
                if ("layout/scoring_list_dialog_0".equals(tag)) {
                    return new ScoringListDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scoring_list_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SCORINGTEXTDIALOG: {
                if ("layout/scoring_text_dialog_0".equals(tag)) {
                    return new ScoringTextDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scoring_text_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SCORINGTEXTERRORDIALOG: {
                if ("layout/scoring_text_error_dialog_0".equals(tag)) {
                    return new ScoringTextErrorDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scoring_text_error_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SCROINGCHOICEDIALOGADAPTERITEM: {
                if ("layout/scroing_choice_dialog_adapter_item_0".equals(tag)) {
                    return new ScroingChoiceDialogAdapterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scroing_choice_dialog_adapter_item is invalid. Received: " + tag);
            }
            case LAYOUT_SCROINGLISTDIALOGADAPTERITEM: {
                if ("layout/scroing_list_dialog_adapter_item_0".equals(tag)) {
                    return new ScroingListDialogAdapterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scroing_list_dialog_adapter_item is invalid. Received: " + tag);
            }
            case LAYOUT_SCROLLINGKEYLAYOUT2: {
                if ("layout/scrolling_key_layout2_0".equals(tag)) {
                    return new ScrollingKeyLayout2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for scrolling_key_layout2 is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHACTIVITYLAYOUT: {
                if ("layout/search_activity_layout_0".equals(tag)) {
                    return new SearchActivityLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_activity_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHHISTORYITEM: {
                if ("layout/search_history_item_0".equals(tag)) {
                    return new SearchHistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHRESULTCOMMUNITYLAYOUT: {
                if ("layout/search_result_community_layout_0".equals(tag)) {
                    return new SearchResultCommunityLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_community_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHRESULTCONTTAINERACTIVITYLAYOUT: {
                if ("layout/search_result_conttainer_activity_layout_0".equals(tag)) {
                    return new SearchResultConttainerActivityLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_conttainer_activity_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHRESULTGAMELAYOUT: {
                if ("layout/search_result_game_layout_0".equals(tag)) {
                    return new SearchResultGameLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_game_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHRESULTROUNDLAYOUT: {
                if ("layout/search_result_round_layout_0".equals(tag)) {
                    return new SearchResultRoundLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_round_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHRESULTSELLWELLITEM: {
                if ("layout/search_result_sell_well_item_0".equals(tag)) {
                    return new SearchResultSellWellItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_sell_well_item is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHRESULTVIRTUALLAYOUT: {
                if ("layout/search_result_virtual_layout_0".equals(tag)) {
                    return new SearchResultVirtualLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_virtual_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SECKILLITEMLAYOUT: {
                if ("layout/seckill_item_layout_0".equals(tag)) {
                    return new SeckillItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seckill_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGNOTIFICATIONITEM: {
                if ("layout/setting_notification_item_0".equals(tag)) {
                    return new SettingNotificationItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_notification_item is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGNOTIFICATIONITEMSINCE690: {
                if ("layout/setting_notification_item_since_690_0".equals(tag)) {
                    return new SettingNotificationItemSince690BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_notification_item_since_690 is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGSBINDTHIRDPLATFROMSLAYOUT: {
                if ("layout/settings_bind_third_platfroms_layout_0".equals(tag)) {
                    return new SettingsBindThirdPlatfromsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_bind_third_platfroms_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGSCLEANCACHEDIALOG: {
                if ("layout/settings_clean_cache_dialog_0".equals(tag)) {
                    return new SettingsCleanCacheDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_clean_cache_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SIGNINACTIVITY: {
                if ("layout/sign_in_activity_0".equals(tag)) {
                    return new SignInActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sign_in_activity is invalid. Received: " + tag);
            }
            case LAYOUT_SIGNINDIALOG: {
                if ("layout/sign_in_dialog_0".equals(tag)) {
                    return new SignInDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sign_in_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SKUDETAILHARDWARECONFIGURATIONDIALOG: {
                if ("layout/sku_detail_hardware_configuration_dialog_0".equals(tag)) {
                    return new SkuDetailHardwareConfigurationDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sku_detail_hardware_configuration_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SONKWOADVANCEACTIVITY: {
                if ("layout/obnotro_advance_activity_0".equals(tag)) {
                    return new ObnotroAdvanceActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_advance_activity is invalid. Received: " + tag);
            }
            case LAYOUT_SONKWOINTRODUCEDIALOG: {
                if ("layout/obnotro_introduce_dialog_0".equals(tag)) {
                    return new ObnotroIntroduceDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_introduce_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_SONKWOPRIVACYONELAYOUT: {
                if ("layout/obnotro_privacy_one_layout_0".equals(tag)) {
                    return new ObnotroPrivacyOneLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_privacy_one_layout is invalid. Received: " + tag);
            }
            case LAYOUT_SONKWOPRIVACYTWOLAYOUT: {
                if ("layout/obnotro_privacy_two_layout_0".equals(tag)) {
                    return new ObnotroPrivacyTwoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_privacy_two_layout is invalid. Received: " + tag);
            }
            case LAYOUT_STAGGERMANUALLYLAYOUT: {
                if ("layout/stagger_manually_layout_0".equals(tag)) {
                    return new StaggerManuallyLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stagger_manually_layout is invalid. Received: " + tag);
            }
            case LAYOUT_STEAMBINDTIPDIALOG: {
                if ("layout/steam_bind_tip_dialog_0".equals(tag)) {
                    return new SteamBindTipDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for steam_bind_tip_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_STEAMREVIEWITEM: {
                if ("layout/steam_review_item_0".equals(tag)) {
                    return new SteamReviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for steam_review_item is invalid. Received: " + tag);
            }
            case LAYOUT_STEAMTOOPENDIALOG: {
                if ("layout/steam_to_open_dialog_0".equals(tag)) {
                    return new SteamToOpenDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for steam_to_open_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_TIPSDIALOG: {
                if ("layout/tips_dialog_0".equals(tag)) {
                    return new TipsDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tips_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_UPDATEDIALOGLAYOUT: {
                if ("layout/update_dialog_layout_0".equals(tag)) {
                    return new UpdateDialogLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for update_dialog_layout is invalid. Received: " + tag);
            }
            case LAYOUT_UPDATEITEM: {
                if ("layout/update_item_0".equals(tag)) {
                    return new UpdateItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for update_item is invalid. Received: " + tag);
            }
            case LAYOUT_WALLETDEALDETAILITEM: {
                if ("layout/wallet_deal_detail_item_0".equals(tag)) {
                    return new WalletDealDetailItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for wallet_deal_detail_item is invalid. Received: " + tag);
            }
            case LAYOUT_WEBACTIVITY: {
                if ("layout/web_activity_0".equals(tag)) {
                    return new WebActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
            }
        }
        // Only reached for an id outside 201 to 242, since every case above either returns or
        // throws.
        return null;
    }

    /**
     * Turns a single inflated root view into its binding. Returns null when the layout id is
     * unknown to this mapper. Throws when the id is known but the view carries no tag, or carries
     * a tag that does not match the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The layout id is translated first, so the range checks below work on the small internal
        // numbers and not on resource ids.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Internal ids start at 1, so a positive value means the layout id was found.
        // SparseIntArray.get returns 0 for a key that was never put, which is how a layout this
        // mapper does not handle falls through to the null at the end.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag is rejected here with a RuntimeException. It never reaches the tag
            // comparisons, which would otherwise report it as an invalid tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each internalGetViewDataBinding method covers a block of 50 internal ids
            switch((localizedLayoutId - 1) / 50) {
                // The block index is (internalId - 1) / 50. For example, 1 and 50 both give 0, 51
                // gives 1, and 201 gives 200 / 50 = 4. Subtracting 1 first keeps 50 in block 0
                // instead of starting block 1.
                case 0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                }
                case 3: {
                    return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
                }
                // Ids 201 to 242 all land here, because (242 - 1) / 50 = 4. An id of 251 or above
                // would give 5, which has no case, and the call would return null without
                // throwing.
                case 4: {
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Returned both for unknown layout ids and for internal ids whose block has no case.
        return null;
    }

    /**
     * Overload for layouts whose root yields several views. In the code here it only ever throws
     * or returns null, so it never produces a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before the lookup. This also keeps views[0] below
        // from being read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The remaining views are not examined.
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached whether or not the id was recognised.
        return null;
    }

    /**
     * Returns 0 for a null tag and for any tag not in the map. Callers treat 0 as "no layout".
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing. Without it, an unknown tag would throw a
        // NullPointerException when the Integer is converted to int.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a BR id, or null for any id not listed in InnerBrLookup,
     * because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of the modules this one depends on, so their layouts can be resolved as
     * well. A new instance of each is created on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the number of mappers added below. Adding one more only grows
        // the list and does not change behaviour.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.obnotro.library_base.DataBinderMapperImpl());
        result.add(new com.obnotro.library_common.DataBinderMapperImpl());
        result.add(new com.obnotro.tracklib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the BR ids 0 to 10 and their names. It is a nested class so that the table is filled
     * the first time convertBrIdToString touches it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(11);

        static {
            // Id 0 maps to "_all". The other ids are ordered by name, which is why "AdBean" with
            // its capital letter sorts before the lowercase names.
            sKeys.put(0, "_all");
            sKeys.put(1, "AdBean");
            sKeys.put(2, "activeBean");
            sKeys.put(3, "bannerBean");
            sKeys.put(4, "communitySellWellBean");
            sKeys.put(5, "flashSaleBean");
            sKeys.put(6, "naviBean");
            sKeys.put(7, "noticeBean");
            sKeys.put(8, "searchContentBean");
            sKeys.put(9, "staggerItemClickBean");
            sKeys.put(10, "viewModel");
        }
    }

    /**
     * Tag string to layout id, read by getLayoutId. A tag missing from this map makes getLayoutId
     * return 0.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 242 is only the initial capacity. It matches the internal id count and does not limit
         * how many entries the map can hold.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(242);
    }
}
