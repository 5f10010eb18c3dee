/*
 * Resolves data binding objects for this module's layouts and answers the lookups the data binding
 * library makes of a mapper. getDataBinder turns a layoutId into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP and uses that id to pick one of five switch methods. The matching case
 * builds a binding class only when the root view's tag equals one exact "layout/<name>_0" string.
 * getLayoutId goes the other way, from such a tag back to the layoutId value, through the map in
 * InnerLayoutIdLookup, so a tag read from a view leads through getLayoutId and getDataBinder to
 * the case that tests that same tag. convertBrIdToString reads names from InnerBrLookup, and
 * collectDependencies returns fresh instances of five other mappers. All tables are filled once by
 * static initializers and only read afterwards, so the numbers in the static block, the case
 * labels and the tag strings must be kept in step by hand.
 */
package com.priritia;

import android.util.SparseArray;
import android.util.SparseIntArray;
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
import com.priritia.databinding.ActivityLuckyBagDetailBindingImpl;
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
import com.priritia.databinding.ActivityTopicDetail2BindingImpl;
import com.priritia.databinding.ActivityTopicSquareBindingImpl;
import com.priritia.databinding.ActivityWebviewBindingImpl;
import com.priritia.databinding.ActivityWishV2BindingImpl;
import com.priritia.databinding.AdDialogLayoutBindingImpl;
import com.priritia.databinding.AdvanceFragment2BindingImpl;
import com.priritia.databinding.BannerLayoutCommunityHallBindingImpl;
import com.priritia.databinding.BaseDlcBottomDialogBindingImpl;
import com.priritia.databinding.BaseSkuDialogItem2BindingImpl;
import com.priritia.databinding.CSChatMessageActivityBindingImpl;
import com.priritia.databinding.CartDiscountDetailsDialogBindingImpl;
import com.priritia.databinding.CartGameFragmentViewV2NewBindingImpl;
import com.priritia.databinding.CartValidItemBindingImpl;
import com.priritia.databinding.ChatHimLayoutBindingImpl;
import com.priritia.databinding.ChatMeLayoutBindingImpl;
import com.priritia.databinding.ChatTimeLayoutBindingImpl;
import com.priritia.databinding.CoinDetailsActivityViewBindingImpl;
import com.priritia.databinding.CoinDetailsTabListBindingImpl;
import com.priritia.databinding.CoinDetailsTypedBindingImpl;
import com.priritia.databinding.CommonRankingSkuListBindingImpl;
import com.priritia.databinding.CommonRankingSkuListItemBindingImpl;
import com.priritia.databinding.CommunityGroupItemBindingImpl;
import com.priritia.databinding.CommunityHeaderGroupBindingImpl;
import com.priritia.databinding.CommunityPostSelectBindingImpl;
import com.priritia.databinding.CommunitySubjectPostSelectBindingImpl;
import com.priritia.databinding.CommunityThemeImgItemBindingImpl;
import com.priritia.databinding.ConsultItemProvideLayoutBindingImpl;
import com.priritia.databinding.CouponUsageSkuActivityViewBindingImpl;
import com.priritia.databinding.DetailOneActivityBindingImpl;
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
import com.priritia.databinding.DirectDrawRecordTabFragmentBindingImpl;
import com.priritia.databinding.EmailBindUpdateActivityBindingImpl;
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
import com.priritia.databinding.FragmentFollowOfficialAccountBindingImpl;
import com.priritia.databinding.FragmentHomeRankingContainerBindingImpl;
import com.priritia.databinding.FragmentObnotroReviewBindingImpl;
import com.priritia.databinding.FragmentSettingMessageBindingImpl;
import com.priritia.databinding.FragmentSettingsAboutUsBindingImpl;
import com.priritia.databinding.FragmentShowConfigurationBindingImpl;
import com.priritia.databinding.FragmentTopicDetailPostListBindingImpl;
import com.priritia.databinding.FragmentWebViewBindingImpl;
import com.priritia.databinding.GiveAwayCustomItemLayoutBindingImpl;
import com.priritia.databinding.GiveAwayHallActivityBindingImpl;
import com.priritia.databinding.GiveAwayHasReceivedStatusFragmentBindingImpl;
import com.priritia.databinding.GiveAwayUnReceivedStatusFragmentBindingImpl;
import com.priritia.databinding.HeaderStaggerBannerItemBindingImpl;
import com.priritia.databinding.HistorySecKilEventActivityViewBindingImpl;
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
import com.priritia.databinding.HybridRNContainerV2BindingImpl;
import com.priritia.databinding.IdentityActivityBindingImpl;
import com.priritia.databinding.IdentityV2ViewBindingImpl;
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
import com.priritia.databinding.LayoutObnotroBeansExchangeItemBindingImpl;
import com.priritia.databinding.LayoutPublisherAppCustomBindingImpl;
import com.priritia.databinding.LayoutScoreDetailListBindingImpl;
import com.priritia.databinding.LayoutSkuItemKitBindingImpl;
import com.priritia.databinding.LayoutWebShareDialogBindingImpl;
import com.priritia.databinding.MaintainingStatusActivityBindingImpl;
import com.priritia.databinding.MallFragmentV2BindingImpl;
import com.priritia.databinding.MallItemVirtualBindingImpl;
import com.priritia.databinding.MallPLPItemBindingImpl;
import com.priritia.databinding.MallSkuListFragmentBindingImpl;
import com.priritia.databinding.MallSkuTypeFragmentBindingImpl;
import com.priritia.databinding.MemberDialogActivityBindingImpl;
import com.priritia.databinding.MineContainerFragmentBindingImpl;
import com.priritia.databinding.MineLoginFragment616BindingImpl;
import com.priritia.databinding.MineUnLoginFragment616BindingImpl;
import com.priritia.databinding.MsgChatActivity2BindingImpl;
import com.priritia.databinding.MsgChatActivityBindingImpl;
import com.priritia.databinding.MyScoringDetailItemBindingImpl;
import com.priritia.databinding.MyScoringListItemBindingImpl;
import com.priritia.databinding.MyScroingActivityLayoutBindingImpl;
import com.priritia.databinding.MyWalletActivityViewBindingImpl;
import com.priritia.databinding.MyWalletDealDetailFragmentBindingImpl;
import com.priritia.databinding.NewObnotroMainActivityBindingImpl;
import com.priritia.databinding.NewVersionItemBindingImpl;
import com.priritia.databinding.ObnotroAdvanceActivityBindingImpl;
import com.priritia.databinding.ObnotroIntroduceDialogBindingImpl;
import com.priritia.databinding.ObnotroOfficialMsgActivityBindingImpl;
import com.priritia.databinding.ObnotroPrivacyOneLayoutBindingImpl;
import com.priritia.databinding.ObnotroPrivacyTwoLayoutBindingImpl;
import com.priritia.databinding.OneKeyLoginPrivacyCheckTipBindingImpl;
import com.priritia.databinding.OpenNotificationDialogBindingImpl;
import com.priritia.databinding.PDPGameSkuDetailTabBindingImpl;
import com.priritia.databinding.PDPGameSkuFragmentBindingImpl;
import com.priritia.databinding.PDPGameSkuFragmentBindingV2Impl;
import com.priritia.databinding.PDPGameSkuNewsTabBindingImpl;
import com.priritia.databinding.PDPGameSkuThemeTabBindingImpl;
import com.priritia.databinding.PDPLuckyBagSkuFragmentBindingImpl;
import com.priritia.databinding.PDPPhysicalSkuFragmentBindingImpl;
import com.priritia.databinding.PDPVirtualSkuFragmentBindingImpl;
import com.priritia.databinding.PaymentPopupActivity2BindingImpl;
import com.priritia.databinding.PaymentRecommendTipItemLayoutBindingImpl;
import com.priritia.databinding.PhoneBindUpdateActivityBindingImpl;
import com.priritia.databinding.PhotoPagerBindingImpl;
import com.priritia.databinding.PieceCouponSkuListBindingImpl;
import com.priritia.databinding.PrivacyFragmentBindingImpl;
import com.priritia.databinding.ProductDetailActivityBindingImpl;
import com.priritia.databinding.PwdNewEditActivityBindingImpl;
import com.priritia.databinding.QuickPayTipDialogBindingImpl;
import com.priritia.databinding.RNPostNewEditContainerBindingImpl;
import com.priritia.databinding.RankingSkuListItemBindingImpl;
import com.priritia.databinding.RecomSlotDetailDataBindingImpl;
import com.priritia.databinding.RedeemGiftActivityViewBindingImpl;
import com.priritia.databinding.RoundDetailFragmentBindingImpl;
import com.priritia.databinding.SKUPostListItemBindingImpl;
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
import com.priritia.databinding.SearchActivityV2ViewBindingImpl;
import com.priritia.databinding.SearchHistoryItemBindingImpl;
import com.priritia.databinding.SearchRankingTabBindingImpl;
import com.priritia.databinding.SearchResultCommunityLayoutBindingImpl;
import com.priritia.databinding.SearchResultConttainerActivityLayoutBindingImpl;
import com.priritia.databinding.SearchResultGameLayoutBindingImpl;
import com.priritia.databinding.SearchResultRoundLayoutBindingImpl;
import com.priritia.databinding.SearchResultSellWellItemBindingImpl;
import com.priritia.databinding.SearchResultSkuTypedBindingImpl;
import com.priritia.databinding.SearchResultVirtualLayoutBindingImpl;
import com.priritia.databinding.SecKilHallActivityV2ViewBindingImpl;
import com.priritia.databinding.SeckillItemLayoutBindingImpl;
import com.priritia.databinding.SettingNotificationItemBindingImpl;
import com.priritia.databinding.SettingNotificationItemSince690BindingImpl;
import com.priritia.databinding.SettingsBindThirdPlatfromsLayoutBindingImpl;
import com.priritia.databinding.SettingsCleanCacheDialogBindingImpl;
import com.priritia.databinding.ShoppingCartActivityViewBindingV2NewImpl;
import com.priritia.databinding.SignInActivityBindingImpl;
import com.priritia.databinding.SignInActivityViewBindingImpl;
import com.priritia.databinding.SignInDialogBindingImpl;
import com.priritia.databinding.SimpleCartGamePLPItemBindingImpl;
import com.priritia.databinding.SimpleCartPhysicalPLPItemBindingImpl;
import com.priritia.databinding.SimpleCommunityPostListItemBindingV2Impl;
import com.priritia.databinding.SimpleItemVirtualBindingImpl;
import com.priritia.databinding.SimpleLoginActivityViewBindingImpl;
import com.priritia.databinding.SimplePLPItemBindingImpl;
import com.priritia.databinding.SkuDetailFragmentBindingImpl;
import com.priritia.databinding.SkuDetailHardwareConfigurationDialogBindingImpl;
import com.priritia.databinding.StaggerManuallyLayoutBindingImpl;
import com.priritia.databinding.SteamBindTipDialogBindingImpl;
import com.priritia.databinding.SteamReviewItemBindingImpl;
import com.priritia.databinding.SteamToOpenDialogBindingImpl;
import com.priritia.databinding.SubmitOrderPopupActivityBindingImpl;
import com.priritia.databinding.TaskCenterActivityViewBindingImpl;
import com.priritia.databinding.TipsDialogBindingImpl;
import com.priritia.databinding.UpdateDialogLayoutBindingImpl;
import com.priritia.databinding.UpdateItemBindingImpl;
import com.priritia.databinding.WalletDealDetailItemBindingImpl;
import com.obnotro.library_common.databinding.WebActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binder mapper that maps a layout id and its tag to the matching
 * generated binding implementation.
 * Maps layout ids to binding classes for this module. It also maps tag strings back to layout ids,
 * maps BR ids to names, and lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layoutId values exactly as getDataBinder receives them; values are internal ids from
   * 1 to 247, assigned in the static block below. SparseIntArray.get returns 0 for a key it does
   * not hold, so 0 must never be used as an internal id: getDataBinder reads 0 as "not one of this
   * module's layouts" and returns null. The 242 passed in is a starting capacity, not a limit;
   * SparseIntArray enlarges its arrays as more keys are put, so all 247 entries fit. The array is
   * written only during class initialization and merely read by later calls.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(242);
    /**
     * From 201 upward the internal ids are named constants. Each constant is used twice, once in
     * the static block and once as a case label in internalGetViewDataBinding4, so changing a
     * value moves both ends together. The value must still stay between 201 and 250, because
     * getDataBinder hands an id to internalGetViewDataBinding4 only when (id - 1) / 50 is 4. For
     * example 201 gives 200 / 50 = 4. A constant set to 200 would give 199 / 50 = 3 and go to
     * internalGetViewDataBinding3, where case 200 expects the open_notification_dialog tag and
     * throws for any other view.
     */
    private static final int LAYOUT_PAYMENTRECOMMENDTIPITEMLAYOUT = 201;
    /**
     * Each constant needs a value of its own: all of them label cases in one switch, and Java
     * rejects two equal case labels at compile time. The bare numbers 1 to 200 in the static block
     * have no such check against each other. Two layouts given the same number there would both
     * reach one case, and the view whose tag differs from that case's string would throw.
     */
    private static final int LAYOUT_PRIVACYFRAGMENT = 202;
    private static final int LAYOUT_QUICKPAYTIPDIALOG = 203;
    private static final int LAYOUT_SCOREDRAWDIALOG = 204;
    private static final int LAYOUT_SCORINGCHOICEDIALOGITEM = 205;
    private static final int LAYOUT_SCORINGDETAILLAYOUT = 206;
    private static final int LAYOUT_SCORINGINPUTDIALOG = 207;
    private static final int LAYOUT_SCORINGLISTDIALOG = 208;
    private static final int LAYOUT_SCORINGTEXTDIALOG = 209;
    private static final int LAYOUT_SCORINGTEXTERRORDIALOG = 210;
    /**
     * The constant, the layout field in its put and the tag string tested by its case all keep the
     * layout name's letters as they stand: scroing here, beside scoring at 205 and 208. These are
     * separate layouts with separate ids, 211 and 212. The tag string has to match the layout name
     * letter for letter, so changing the spelling in the tag alone would make every view of that
     * layout fail the equals test and throw.
     */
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
    /**
     * Internal ids follow the order in which the constants are declared, not the alphabet. These
     * four, 230 to 233, sit between LAYOUT_SKUDETAILHARDWARECONFIGURATIONDIALOG and
     * LAYOUT_STAGGERMANUALLYLAYOUT although their names start with a different letter. Nothing
     * relies on sorted order; getDataBinder only needs each id to be unique, above 0, and inside
     * the block that internalGetViewDataBinding4 serves.
     */
    private static final int LAYOUT_OBNOTROADVANCEACTIVITY = 230;
    private static final int LAYOUT_OBNOTROINTRODUCEDIALOG = 231;
    private static final int LAYOUT_OBNOTROPRIVACYONELAYOUT = 232;
    private static final int LAYOUT_OBNOTROPRIVACYTWOLAYOUT = 233;
    private static final int LAYOUT_STAGGERMANUALLYLAYOUT = 234;
    private static final int LAYOUT_STEAMBINDTIPDIALOG = 235;
    private static final int LAYOUT_STEAMREVIEWITEM = 236;
    private static final int LAYOUT_STEAMTOOPENDIALOG = 237;
    private static final int LAYOUT_TIPSDIALOG = 238;
    private static final int LAYOUT_UPDATEDIALOGLAYOUT = 239;
    private static final int LAYOUT_UPDATEITEM = 240;
    private static final int LAYOUT_WALLETDEALDETAILITEM = 241;
    private static final int LAYOUT_WEBACTIVITY = 242;
    // The older product screens (common/activity/DetailContainerActivity and its fragments).
    private static final int LAYOUT_DETAILONEACTIVITY = 243;
    /**
     * 244 and 245 route the same way as 243: (244 - 1) / 50 = 4 and (245 - 1) / 50 = 4. Like every
     * id from 201 to 250, they reach internalGetViewDataBinding4 and are served there by the cases
     * labelled with these constants.
     */
    private static final int LAYOUT_ROUNDDETAILFRAGMENT = 244;
    private static final int LAYOUT_SKUDETAILFRAGMENT = 245;
    // The old lucky bag page (common/luckybag/fragment/LuckyBagFragment).
    private static final int LAYOUT_ACTIVITYLUCKYBAGDETAIL = 246;
    // The web page's share sheet (hybrid/dialog/SupportShareDialog).
    private static final int LAYOUT_LAYOUTWEBSHAREDIALOG = 247;

    static {
        // Runs when DataBinderMapperImpl is initialized, so the table is complete before any of
        // its methods can be called. Entries 1 to 200 give the internal id as a bare number, which
        // must equal a case label in internalGetViewDataBinding0 to internalGetViewDataBinding3;
        // the later entries use the LAYOUT_ constants. Putting the same layoutId twice would keep
        // only the second number, because put replaces the value of a key already present. Adding
        // a layout takes three edits in step: a put here, a case in the method whose block holds
        // the new id, and a put in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_account_safe_v2, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_account_written_off, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_active_phone, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_apply_account_off, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_avatar_library, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_change_avatar, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_change_nick_name, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_change_random_nick_name, 8);
        // The 9 here is the only link between activity_coin and case 9 in
        // internalGetViewDataBinding0, which builds MyWalletActivityViewBindingImpl, a class whose
        // name does not follow from this layout name. activity_my_wallet_v2 has its own entry, 26,
        // and its own class. Swapping the two numbers would send each view to the other layout's
        // case, where the tag check would throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_coin, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_coin_details, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_common_message, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_coupon_usage_sku, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_cs_chat_message, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_dialog_member, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_email_bind_update, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_give_away_hall, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_group_detail, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_history_sec_kil_event, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_identity_v2, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_maintaining_status, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_mall_select, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_message_center, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_my_configuration, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_my_configured, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_my_not_configured, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_my_wallet_v2, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_new_message_center, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_new_server_message, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_new_settings_v2, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_official_msg, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_one_key_login_privacy_check_tip, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_operate_image_dialog, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_order_cash_pay2, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_phone_bind_update, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_photo_pager, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_piece_coupon_sku_list, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_product_detail, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_pwd_new_edit, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_recom_slot_detail, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_redeem_gift, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_reminder_sku_item_adapter, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_review_detail, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_rn_container_v2, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_rn_post_new_edit_container, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_search_result_v2, 45);
        // activity_search_v2 (46) and activity_search_result_v2 (45) are two layouts with two
        // entries: 46 ends in SearchActivityV2ViewBindingImpl and 45 in
        // ActivitySearchResultV2BindingImpl. search_activity_layout and
        // search_result_conttainer_activity_layout have entries of their own further down, at 214
        // and 217, and none of these ids can stand in for another.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_search_v2, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_sec_kil_hall_v2, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_shopping_cart_v2_new, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_sign_in_calendar, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_simple_login, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_submit_order_popup, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_task_center_v3, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_topic_detail2, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_topic_square, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_webview, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_wish_v2, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.ad_dialog_layout, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.advance_fragment2, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.banner_layout_community_hall, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.base_dlc_bottom_dialog, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.base_sku_dialog_item2, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.cart_valid_item, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.chat_him_layout, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.chat_me_layout, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.chat_time_layout, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.community_group_item, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.community_header_group, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.community_post_select, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.community_subject_post_select, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.community_theme_img_item, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.consult_item_provide_layout, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_account_off_confirm, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_account_off_mention, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_cart_discount_details, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_choose_gender, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_config_not_finish, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_login_help, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_new_version_layout, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_select_memory, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.dialog_select_topic, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.direct_draw_list_activity, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.direct_draw_record_activity, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.exchange_game_activity, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.exchange_game_item, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_account_safe, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_add_configuration, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_base_info, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_cart_game_v2_new, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_cart_physical, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_coin_details_tab_list, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_coin_details_typed, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_common_message, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_common_ranking_sku_list, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_group_v2, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_hall_follow_v2, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_hall_newest, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_hall_recommend, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_hall_tag_v2, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_hall_v2, 99);
        // 100 is the last id of the second block: (100 - 1) / 50 = 1 sends it to
        // internalGetViewDataBinding1, while 101 gives 100 / 50 = 2 and goes to
        // internalGetViewDataBinding2. Renumbering an entry across such a boundary without moving
        // its case leaves the id without a case in the method it now reaches. getDataBinder then
        // returns null for that layout instead of a binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_community_v2, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_direct_draw_record_tab, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_follow_official_account, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_give_away_has_received_status, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_give_away_un_received_status, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_home_ranking_container, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_homepage_tab_container, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_mall_sku_list, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_mall_sku_type2, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_game, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_game_tab_detail, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_game_tab_news, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_game_tab_theme, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_game_v2, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_lucky_bag, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_physical, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_pdp_virtual, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_search_ranking_tab, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_search_result_sku_typed, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_setting_message, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_settings_about_us, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_show_configuration, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_obnotro_review, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_topic_detail_post_list, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.fragment_web_view, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.give_away_custom_item_layout, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.header_stagger_banner_item, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_active_fragment, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_active_item, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_flash_sale_view, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_flash_three_item, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_flash_two_item, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_fragment_layout, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_fragment_recommend2, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_head_navi_item_view, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_notice_item_layout, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.home_stagger_banner_item, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.identity_activity, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_account_off_reason, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_cart_game_discount_detail_select_item, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_cart_game_simple_plp, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_cart_physical_simple_plp, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_click_item2, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_click_layout2, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_coin_banner_slot, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_common_ranking_sku_list, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_config, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_holder_rank, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_hot_games_slot, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_layout_pdp_exchange_lucky_bag, 149);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_lucky_bag_owned_layout, 150);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_lucky_pdp_bag_config, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_mall_plp, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_mall_vitual, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_memory, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_official_avatar_layout, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_pdp_hardware_configuration, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_privacy_settings_layout, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_private_message, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_publisher_custom_layout, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_ranking_sku_list, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_search_banner_slot, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_search_community_group, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_server_msg_layout, 163);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_settings, 164);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_settings_v2, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_simple_community_list_v2, 166);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_simple_plp, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_simple_vitual, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_sku_post_list, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_topic_square_layout, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_wallet_buy_coin, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_wallet_purchase_coin, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.item_wish_v2, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_account_off_apply, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_account_off_description, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_account_off_failed, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_ad_tilte_app_custom, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_center_web, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_check_owned_lucky_bag_sku, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_home_big_data_slot_view, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_home_game_theme_custom, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_home_virtual_custom_view, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_hot_sku_custom, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_publisher_app_custom, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_score_detail_list, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_sku_item_kit, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_obnotro_beans_exchange_item, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.mall_fragment_layout_v2, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.mine_container_fragment, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.mine_login_fragment_6_16, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.mine_un_login_fragment_6_16, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.msg_chat_activity, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.msg_chat_activity2, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.my_scoring_detail_item, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.my_scoring_list_item, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.my_scroing_activity_layout, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.my_wallet_deal_detail_fragment, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.new_obnotro_main_activity, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.new_version_item, 199);
        // 200 is the last bare number: (200 - 1) / 50 = 3, so it is the final case of
        // internalGetViewDataBinding3. From the next put on, the ids come from the LAYOUT_
        // constants declared at the top of the class, starting at 201, the first id of the fifth
        // block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.open_notification_dialog, 200);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.payment_recommend_tip_item_layout, LAYOUT_PAYMENTRECOMMENDTIPITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.privacy_fragment, LAYOUT_PRIVACYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.quick_pay_tip_dialog, LAYOUT_QUICKPAYTIPDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.score_draw_dialog, LAYOUT_SCOREDRAWDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scoring_choice_dialog_item, LAYOUT_SCORINGCHOICEDIALOGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scoring_detail_layout, LAYOUT_SCORINGDETAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scoring_input_dialog, LAYOUT_SCORINGINPUTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scoring_list_dialog, LAYOUT_SCORINGLISTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scoring_text_dialog, LAYOUT_SCORINGTEXTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scoring_text_error_dialog, LAYOUT_SCORINGTEXTERRORDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scroing_choice_dialog_adapter_item, LAYOUT_SCROINGCHOICEDIALOGADAPTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scroing_list_dialog_adapter_item, LAYOUT_SCROINGLISTDIALOGADAPTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.scrolling_key_layout2, LAYOUT_SCROLLINGKEYLAYOUT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_activity_layout, LAYOUT_SEARCHACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_result_community_layout, LAYOUT_SEARCHRESULTCOMMUNITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_result_conttainer_activity_layout, LAYOUT_SEARCHRESULTCONTTAINERACTIVITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_result_game_layout, LAYOUT_SEARCHRESULTGAMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_result_round_layout, LAYOUT_SEARCHRESULTROUNDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_result_sell_well_item, LAYOUT_SEARCHRESULTSELLWELLITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.search_result_virtual_layout, LAYOUT_SEARCHRESULTVIRTUALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.seckill_item_layout, LAYOUT_SECKILLITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.setting_notification_item, LAYOUT_SETTINGNOTIFICATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.setting_notification_item_since_690, LAYOUT_SETTINGNOTIFICATIONITEMSINCE690);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.settings_bind_third_platfroms_layout, LAYOUT_SETTINGSBINDTHIRDPLATFROMSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.settings_clean_cache_dialog, LAYOUT_SETTINGSCLEANCACHEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.sign_in_activity, LAYOUT_SIGNINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.sign_in_dialog, LAYOUT_SIGNINDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.sku_detail_hardware_configuration_dialog, LAYOUT_SKUDETAILHARDWARECONFIGURATIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.obnotro_advance_activity, LAYOUT_OBNOTROADVANCEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.obnotro_introduce_dialog, LAYOUT_OBNOTROINTRODUCEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.obnotro_privacy_one_layout, LAYOUT_OBNOTROPRIVACYONELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.obnotro_privacy_two_layout, LAYOUT_OBNOTROPRIVACYTWOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.stagger_manually_layout, LAYOUT_STAGGERMANUALLYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.steam_bind_tip_dialog, LAYOUT_STEAMBINDTIPDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.steam_review_item, LAYOUT_STEAMREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.steam_to_open_dialog, LAYOUT_STEAMTOOPENDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.tips_dialog, LAYOUT_TIPSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.update_dialog_layout, LAYOUT_UPDATEDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.update_item, LAYOUT_UPDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.wallet_deal_detail_item, LAYOUT_WALLETDEALDETAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.web_activity, LAYOUT_WEBACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.detail_one_activity, LAYOUT_DETAILONEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.round_detail_fragment, LAYOUT_ROUNDDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.sku_detail_fragment, LAYOUT_SKUDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.activity_lucky_bag_detail, LAYOUT_ACTIVITYLUCKYBAGDETAIL);
        // 247 is the highest internal id in use: (247 - 1) / 50 = 4. Ids 248 to 250 would still
        // reach internalGetViewDataBinding4, but 251 gives 250 / 50 = 5, and the switch in
        // getDataBinder has no case 5. A layout numbered 251 would therefore get null from
        // getDataBinder with no exception. Numbers past 250 need a sixth
        // internalGetViewDataBinding method and a matching case in that switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.priritia.R.layout.layout_web_share_dialog, LAYOUT_LAYOUTWEBSHAREDIALOG);
    }

  /**
   * Builds the binding for internal ids 1 to 50, one case per id. Every case compares the view's
   * tag with one exact string before calling a constructor, so a view whose tag names some other
   * layout gets IllegalArgumentException instead of a binding. The tag passed in is never null,
   * because getDataBinder throws before calling here when the view carries no tag. The component
   * is handed to the constructor as given.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch value is the internal id read from INTERNAL_LAYOUT_ID_LOOKUP, not the layoutId
    // the caller passed to getDataBinder. Case 1 belongs to activity_account_safe_v2 only because
    // the static block puts 1 for that layout.
    switch(internalId) {
        case 1: {
          // With the string literal on the left, equals returns false rather than throwing when
          // tag is an object that is not a String, so such a tag ends in the throw below. The
          // match is exact and case-sensitive: a tag such as "layout/activity_account_safe_v2_1",
          // or one that differs in letter case or has an extra space, also fails.
          if ("layout/activity_account_safe_v2_0".equals(tag)) {
            return new ActivityAccountSafeV2BindingImpl(component, view);
          }
          // The message joins tag by string concatenation, which uses its toString, so the text
          // shows what the view actually carried. No code in this class catches the exception; it
          // propagates out of getDataBinder to its caller.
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
        // activity_apply_account_off is one of several account-off layouts spread over four
        // blocks: dialog_account_off_confirm and dialog_account_off_mention at 72 and 73,
        // item_account_off_reason at 138, and layout_account_off_apply,
        // layout_account_off_description and layout_account_off_failed at 174 to 176. Each has its
        // own id, tag and class. A view of one of them passed with another's layoutId fails the
        // tag check and throws rather than getting the wrong binding.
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
        // activity_change_nick_name (7) and activity_change_random_nick_name (8) share their start
        // and end. Because equals compares the whole string, "layout/activity_change_nick_name_0"
        // can match only here and the longer tag only at case 8.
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
        // The tag test uses the layout name activity_coin, not the class name. Renaming
        // MyWalletActivityViewBindingImpl changes only the constructor call and its import.
        // Renaming the layout changes the put in the static block, this tag string, the message
        // below and the key in InnerLayoutIdLookup.
        case 9: {
          if ("layout/activity_coin_0".equals(tag)) {
            return new MyWalletActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin is invalid. Received: " + tag);
        }
        // activity_coin_details is a separate layout with id 10 and its own class,
        // CoinDetailsActivityViewBindingImpl. fragment_coin_details_tab_list (90) and
        // fragment_coin_details_typed (91) are handled in internalGetViewDataBinding1 and build
        // CoinDetailsTabListBindingImpl and CoinDetailsTypedBindingImpl. The layouts sharing this
        // stem are therefore split over two methods.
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
        // Here and in the next two cases the class name is not the layout name in camel case.
        // activity_coupon_usage_sku builds CouponUsageSkuActivityViewBindingImpl,
        // activity_cs_chat_message builds CSChatMessageActivityBindingImpl, and
        // activity_dialog_member builds MemberDialogActivityBindingImpl. Searching the code for a
        // layout name finds its tag here but not its class; the case that tests the tag is the
        // only place where the two are tied.
        case 12: {
          if ("layout/activity_coupon_usage_sku_0".equals(tag)) {
            return new CouponUsageSkuActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_usage_sku is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_cs_chat_message_0".equals(tag)) {
            return new CSChatMessageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cs_chat_message is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_dialog_member_0".equals(tag)) {
            return new MemberDialogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_member is invalid. Received: " + tag);
        }
        // activity_email_bind_update (15) and activity_phone_bind_update (34) build
        // EmailBindUpdateActivityBindingImpl and PhoneBindUpdateActivityBindingImpl. The pair sits
        // in the same method but far apart, because ids 1 to 50 follow the layout names in
        // alphabetical order.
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
        // activity_history_sec_kil_event (18) and activity_sec_kil_hall_v2 (47) spell the stem
        // sec_kil, while seckill_item_layout, id 222, spells it seckill. All three are independent
        // entries with their own tags, so a text search for one spelling misses the others.
        case 18: {
          if ("layout/activity_history_sec_kil_event_0".equals(tag)) {
            return new HistorySecKilEventActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_sec_kil_event is invalid. Received: " + tag);
        }
        // activity_identity_v2 builds IdentityV2ViewBindingImpl, while the separate layout
        // identity_activity, id 137 in internalGetViewDataBinding2, builds
        // IdentityActivityBindingImpl. Each case constructs exactly one class, so the two classes
        // are not interchangeable here.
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
        // Several message layouts have ids of their own, among them activity_common_message 11,
        // activity_message_center 22, activity_new_message_center 27, activity_new_server_message
        // 28 and fragment_common_message 92. A view from activity_new_message_center handed in
        // with activity_message_center's layoutId reaches this case, fails the tag test and
        // throws. The "new" layouts never fall back to these cases.
        case 22: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        // Configuration layouts are spread over all five methods: activity_my_configuration,
        // activity_my_configured and activity_my_not_configured here at 23 to 25,
        // fragment_add_configuration 86, fragment_show_configuration 121, item_config 146,
        // item_pdp_hardware_configuration 156, and sku_detail_hardware_configuration_dialog at
        // 229. Their tags share words, but each check compares the whole string, so no tag can
        // match another layout's case.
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
        // The class drops the activity_ prefix of the layout name, as PhotoPagerBindingImpl for
        // activity_photo_pager (35) and PieceCouponSkuListBindingImpl for
        // activity_piece_coupon_sku_list (36) also do. The tag string, by contrast, always spells
        // out the full layout name including that prefix.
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
        // activity_order_cash_pay2 builds PaymentPopupActivity2BindingImpl, whose name shares only
        // the trailing 2 with the layout name. Nearby payment layouts are
        // activity_submit_order_popup (51), payment_recommend_tip_item_layout (201) and
        // quick_pay_tip_dialog (203), each with its own class and tag, so each needs its own
        // layoutId to reach its case.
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
        // activity_product_detail (37) builds ProductDetailActivityBindingImpl.
        // detail_one_activity, round_detail_fragment and sku_detail_fragment are separate layouts
        // at 243 to 245 in internalGetViewDataBinding4. A detail view must be passed with its own
        // layoutId to reach its own case.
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
        // activity_recom_slot_detail builds RecomSlotDetailDataBindingImpl, whose name ends in
        // DataBinding rather than naming an Activity. Only this tag check ties the two names
        // together.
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
        // activity_rn_container_v2 (43) builds HybridRNContainerV2BindingImpl, which adds a word
        // the layout name lacks, while activity_rn_post_new_edit_container (44) builds
        // RNPostNewEditContainerBindingImpl. Both tags keep the lower-case rn of the layout names,
        // because the string must match the tag exactly.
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
        // The layout name activity_search_v2 becomes SearchActivityV2ViewBindingImpl, with the
        // words reordered and View added. The similarly named SearchActivityLayoutBindingImpl
        // belongs to search_activity_layout at 214. Both classes extend ViewDataBinding, so
        // putting the wrong constructor here would compile and then give the view a binding made
        // for another layout.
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
        // activity_shopping_cart_v2_new builds ShoppingCartActivityViewBindingV2NewImpl, where
        // V2New sits between Binding and Impl. CartGameFragmentViewV2NewBindingImpl at 88 places
        // it before Binding. The exact class name has to be copied as it stands whenever this case
        // is edited.
        case 48: {
          if ("layout/activity_shopping_cart_v2_new_0".equals(tag)) {
            return new ShoppingCartActivityViewBindingV2NewImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_cart_v2_new is invalid. Received: " + tag);
        }
        // activity_sign_in_calendar (49) builds SignInActivityViewBindingImpl, while
        // sign_in_activity (227) builds SignInActivityBindingImpl and sign_in_dialog (228) builds
        // SignInDialogBindingImpl. The first two class names differ only by View, so swapping them
        // compiles and then binds a view with another layout's class.
        case 49: {
          if ("layout/activity_sign_in_calendar_0".equals(tag)) {
            return new SignInActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in_calendar is invalid. Received: " + tag);
        }
        // 50 is the last case of this method: (50 - 1) / 50 = 0. The next method starts at 51,
        // since (51 - 1) / 50 = 1.
        case 50: {
          if ("layout/activity_simple_login_0".equals(tag)) {
            return new SimpleLoginActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_login is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId has no case above. getDataBinder sends here only ids from 1 to
    // 50, and each of those has a case. While the static block and the cases agree, this line is
    // therefore not reached from getDataBinder, the only caller of this private method.
    return null;
  }

  /**
   * Follows the same contract as internalGetViewDataBinding0 for internal ids 51 to 100: 51 gives
   * (51 - 1) / 50 = 1 and 100 gives 99 / 50 = 1. The parameter is named localizedLayoutId here,
   * but it holds the same internal id that the other four methods receive as internalId or
   * layoutId.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/activity_submit_order_popup_0".equals(tag)) {
          return new SubmitOrderPopupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_order_popup is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_task_center_v3_0".equals(tag)) {
          return new TaskCenterActivityViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center_v3 is invalid. Received: " + tag);
      }
      // Topic layouts are separate entries: activity_topic_detail2 (53), activity_topic_square
      // (54), dialog_select_topic (80), fragment_topic_detail_post_list (123) and
      // item_topic_square_layout (170). The tag here ends in detail2_0; the 2 belongs to the
      // layout name, and _0 follows it as in every tag in this class.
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
      // Five layouts carry web in their names, and each has its own case: activity_webview (55),
      // fragment_web_view (124), layout_center_web (178), web_activity (242) and
      // layout_web_share_dialog (247). Their tags can differ by as little as webview against
      // web_view. Copying one case's tag into another would make every view of the edited case's
      // layout throw.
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
      // chat_him_layout, chat_me_layout and chat_time_layout (63 to 65) are three layouts with
      // three cases. A view carrying "layout/chat_me_layout_0" but passed with chat_him_layout's
      // layoutId would reach this case, fail the equals test and throw. Each view must therefore
      // arrive with the layoutId that matches its own tag.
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
      // dialog_cart_discount_details builds CartDiscountDetailsDialogBindingImpl, which moves
      // Dialog from the front of the layout name to the end of the class name.
      // item_cart_game_discount_detail_select_item at 139 is a different layout that builds
      // ItemCartGameDiscountDetailSelectItemBindingImpl.
      case  74: {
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
      // direct_draw_list_activity (81) and direct_draw_record_activity (82) build classes ending
      // in ActivityViewBindingImpl. fragment_direct_draw_record_tab, 101, builds
      // DirectDrawRecordTabFragmentBindingImpl in internalGetViewDataBinding2. The three share a
      // stem but are routed through two methods, because 100 / 50 = 2 puts 101 in the next block.
      case  81: {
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
      // fragment_account_safe (85) and activity_account_safe_v2 (1) are separate layouts whose
      // classes, FragmentAccountSafeBindingImpl and ActivityAccountSafeV2BindingImpl, are built in
      // different methods. Their tags differ in both prefix and suffix, so neither can match the
      // other's case.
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
      // fragment_cart_game_v2_new builds CartGameFragmentViewV2NewBindingImpl, with Fragment moved
      // behind CartGame and View added, whereas fragment_cart_physical (89) keeps the plain
      // FragmentCartPhysicalBindingImpl. The class names of the two cart fragments do not follow
      // one pattern.
      case  88: {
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
      // fragment_common_ranking_sku_list (93) builds CommonRankingSkuListBindingImpl,
      // item_common_ranking_sku_list (145) builds CommonRankingSkuListItemBindingImpl, and
      // item_ranking_sku_list (160) builds RankingSkuListItemBindingImpl. The three tags differ
      // only in their first word or two, and each equals test takes the full string, so each tag
      // matches exactly one case.
      case  93: {
        if ("layout/fragment_common_ranking_sku_list_0".equals(tag)) {
          return new CommonRankingSkuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_ranking_sku_list is invalid. Received: " + tag);
      }
      // Community layouts take 94 to 100 here, and also 59 and 66 to 70 earlier in this method.
      // Others, among them item_search_community_group (162), item_simple_community_list_v2 (166)
      // and search_result_community_layout (216), sit in later methods. The ids are not kept
      // together, so changes to these layouts touch several methods.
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
      case  100: {
        if ("layout/fragment_community_v2_0".equals(tag)) {
          return new FragmentCommunityV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_v2 is invalid. Received: " + tag);
      }
    }
    // The null goes straight back to getDataBinder's caller; no other internalGetViewDataBinding
    // method is tried after a miss. Ids 51 to 100 all have cases above, so this return is reached
    // only if the static block and the cases disagree.
    return null;
  }

  /**
   * Creates the binding implementation for layout ids 101 through 150, validating
   * the view's layout tag before construction.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The parameter is called layoutId but holds the internal id from INTERNAL_LAYOUT_ID_LOOKUP,
    // not the layoutId value that getDataBinder received. Only the values 101 to 150 have cases
    // here.
    switch (layoutId) {
      case 101: {
        if ("layout/fragment_direct_draw_record_tab_0".equals(tag)) {
          return new DirectDrawRecordTabFragmentBindingImpl(component, view);
        }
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
      // fragment_homepage_tab_container builds HomepageTabContainerFragmentBindingImpl, while
      // fragment_home_ranking_container just above builds FragmentHomeRankingContainerBindingImpl.
      // One moves Fragment to the end and the other keeps it first, so the class cannot be derived
      // from the layout name.
      case 106: {
        if ("layout/fragment_homepage_tab_container_0".equals(tag)) {
          return new HomepageTabContainerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage_tab_container is invalid. Received: " + tag);
      }
      // fragment_mall_sku_list (107) and fragment_mall_sku_type2 (108) build
      // MallSkuListFragmentBindingImpl and MallSkuTypeFragmentBindingImpl. The 2 in the second
      // layout name appears in its tag but not in its class name, so the tag must keep it.
      case 107: {
        if ("layout/fragment_mall_sku_list_0".equals(tag)) {
          return new MallSkuListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall_sku_list is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_mall_sku_type2_0".equals(tag)) {
          return new MallSkuTypeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall_sku_type2 is invalid. Received: " + tag);
      }
      // fragment_pdp_game (109) builds PDPGameSkuFragmentBindingImpl and fragment_pdp_game_v2
      // (113) builds PDPGameSkuFragmentBindingV2Impl, with V2 after Binding. The tags differ only
      // by _v2, so a view with one tag passed under the other layoutId reaches the wrong case,
      // fails the equals test and throws.
      case 109: {
        if ("layout/fragment_pdp_game_0".equals(tag)) {
          return new PDPGameSkuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdp_game is invalid. Received: " + tag);
      }
      // The three game tabs at 110 to 112 build PDPGameSkuDetailTabBindingImpl,
      // PDPGameSkuNewsTabBindingImpl and PDPGameSkuThemeTabBindingImpl. Their tags differ only in
      // the word before _0, which the whole-string equals still tells apart.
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
        throw new IllegalArgumentException("The tag for fragment_pdp_game_v2 is invalid. Received: " + tag);
      }
      // fragment_pdp_lucky_bag, fragment_pdp_physical and fragment_pdp_virtual (114 to 116) each
      // get a PDP class ending in SkuFragmentBindingImpl. Other lucky-bag layouts, such as
      // item_layout_pdp_exchange_lucky_bag at 149 and activity_lucky_bag_detail at 246, have their
      // own ids and classes.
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
      // fragment_search_ranking_tab (117) and fragment_search_result_sku_typed (118) build
      // SearchRankingTabBindingImpl and SearchResultSkuTypedBindingImpl, both dropping the
      // Fragment of the layout name. The other search-result layouts sit at 45 and at 216 to 221
      // in internalGetViewDataBinding4.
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
      // The give-away layouts are activity_give_away_hall (16),
      // fragment_give_away_has_received_status (103), fragment_give_away_un_received_status (104)
      // and give_away_custom_item_layout here at 125. The two status fragments differ only by un_
      // against has_, which the whole-string equals still separates.
      case 125: {
        if ("layout/give_away_custom_item_layout_0".equals(tag)) {
          return new GiveAwayCustomItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for give_away_custom_item_layout is invalid. Received: " + tag);
      }
      // header_stagger_banner_item (126) and home_stagger_banner_item (136) differ only in the
      // first word, and stagger_manually_layout has its own id, 234. Each builds its own class, so
      // a view must arrive with the layoutId that matches its own tag.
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
      // home_flash_sale_view, home_flash_three_item and home_flash_two_item take 129 to 131, all
      // inside 101 to 150, so all three reach this method: 129 gives 128 / 50 = 2 and 131 gives
      // 130 / 50 = 2.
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
      // item_cart_game_simple_plp (140) and item_cart_physical_simple_plp (141) build
      // SimpleCartGamePLPItemBindingImpl and SimpleCartPhysicalPLPItemBindingImpl, with Simple
      // moved to the front and PLP in capitals. item_simple_plp at 167 builds
      // SimplePLPItemBindingImpl, a third class for a third layout.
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
      // item_click_item2 (142) and item_click_layout2 (143) differ only in the middle word.
      // Because equals compares the whole string, each tag can match only its own case.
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
      // The slot items are scattered: item_coin_banner_slot 144, item_hot_games_slot 148,
      // item_search_banner_slot 161 and layout_home_big_data_slot_view 180. The first two reach
      // this method, since 143 / 50 = 2, and the last two reach internalGetViewDataBinding3, since
      // 160 / 50 = 3.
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
      // Lucky-bag layouts straddle three methods: fragment_pdp_lucky_bag 114,
      // item_layout_pdp_exchange_lucky_bag 149 and item_lucky_bag_owned_layout 150 here;
      // item_lucky_pdp_bag_config 151 and layout_check_owned_lucky_bag_sku 179 in
      // internalGetViewDataBinding3; and activity_lucky_bag_detail at 246 in
      // internalGetViewDataBinding4.
      case 149: {
        if ("layout/item_layout_pdp_exchange_lucky_bag_0".equals(tag)) {
          return new ItemLayoutPdpExchangeLuckyBagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_pdp_exchange_lucky_bag is invalid. Received: " + tag);
      }
      // 150 is the last case here: (150 - 1) / 50 = 2. Moving item_lucky_bag_owned_layout to 151
      // in the static block without moving this case would send its views to
      // internalGetViewDataBinding3. There, 151 already belongs to item_lucky_pdp_bag_config, and
      // the tag test would throw.
      case 150: {
        if ("layout/item_lucky_bag_owned_layout_0".equals(tag)) {
          return new ItemLuckyBagOwnedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lucky_bag_owned_layout is invalid. Received: " + tag);
      }
    }
    // Every id from 101 to 150 has a case above, so a null from here means the static block gave a
    // layout a number in this range without a case being added for it.
    return null;
  }

  /**
   * Maps layout ids in the 151 to 200 range to their generated binding classes,
   * checking each layout tag and returning the matching binding instance.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels run from 151 to 200: 151 is the first because (151 - 1) / 50 = 3, and 200 is the
    // last because 199 / 50 = 3 while 200 / 50 = 4.
    switch (internalId) {
        case  151: {
          if ("layout/item_lucky_pdp_bag_config_0".equals(tag)) {
            return new ItemLuckyPdpBagConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lucky_pdp_bag_config is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/item_mall_plp_0".equals(tag)) {
            return new MallPLPItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_plp is invalid. Received: " + tag);
        }
        // item_mall_vitual builds MallItemVirtualBindingImpl: the class spells Virtual and moves
        // Item, while the tag, the put and the InnerLayoutIdLookup key keep vitual as the layout
        // name spells it. item_simple_vitual at 168 follows the same pattern with
        // SimpleItemVirtualBindingImpl. Changing vitual in a tag without renaming the layout would
        // make every such view throw.
        case  153: {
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
        // Settings layouts are spread over four of the five methods: activity_new_settings_v2 29,
        // fragment_setting_message 119, fragment_settings_about_us 120, item_settings 164 and
        // item_settings_v2 165 here, then setting_notification_item,
        // setting_notification_item_since_690, settings_bind_third_platfroms_layout and
        // settings_clean_cache_dialog at 223 to 226. Some names use setting and others settings,
        // and each tag copies whichever its layout uses.
        case  164: {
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
        // item_simple_community_list_v2 builds SimpleCommunityPostListItemBindingV2Impl, which
        // adds Post, moves Item and puts V2 after Binding. The tag, by contrast, has no Post in it
        // and must stay "layout/item_simple_community_list_v2_0".
        case  166: {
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
        // item_sku_post_list builds SKUPostListItemBindingImpl, with SKU in capitals and Item
        // moved to the end. Only the constructor call here has to match the class name exactly;
        // the tag follows the layout name.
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
        // item_wallet_buy_coin (171) and item_wallet_purchase_coin (172) are separate layouts with
        // separate classes. Their tags differ only in the verb, and the equals test keeps them
        // apart.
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
        // layout_ad_tilte_app_custom keeps tilte in every place the layout name appears: the put,
        // this tag, the message, the InnerLayoutIdLookup key, and the class name
        // LayoutAdTilteAppCustomBindingImpl. Renaming the layout means changing all of them
        // together.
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
        // mall_fragment_layout_v2 builds MallFragmentV2BindingImpl, dropping Layout from the class
        // name. Other mall layouts are item_mall_plp (152) and item_mall_vitual (153) in this
        // method, and fragment_mall_sku_list and fragment_mall_sku_type2 at 107 and 108.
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
        // mine_login_fragment_6_16 and mine_un_login_fragment_6_16 (190, 191) build
        // MineLoginFragment616BindingImpl and MineUnLoginFragment616BindingImpl. The underscores
        // between the digits survive in the tags but not in the class names, so each tag must be
        // written with them.
        case  190: {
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
        // msg_chat_activity (192) and msg_chat_activity2 (193) differ by one digit before _0. The
        // test is not a prefix match: equals rejects "layout/msg_chat_activity2_0" here, so each
        // view reaches only its own class.
        case  192: {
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
        // my_scroing_activity_layout (196) builds MyScroingActivityLayoutBindingImpl and keeps
        // scroing throughout, while my_scoring_detail_item and my_scoring_list_item just above use
        // scoring. Both spellings have to be copied exactly for the tag and the class to line up.
        case  196: {
          if ("layout/my_scroing_activity_layout_0".equals(tag)) {
            return new MyScroingActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_scroing_activity_layout is invalid. Received: " + tag);
        }
        // my_wallet_deal_detail_fragment (197) and wallet_deal_detail_item (241) build
        // MyWalletDealDetailFragmentBindingImpl and WalletDealDetailItemBindingImpl. They are
        // handled by different methods: 196 / 50 = 3, against 240 / 50 = 4.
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
        // The version and update layouts are dialog_new_version_layout (78), new_version_item
        // (199), update_dialog_layout (239) and update_item (240), each with its own class. They
        // are routed through three different methods.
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
    // A null from here reaches the caller of getDataBinder unchanged. Each id from 151 to 200 has
    // a case above, so it appears only when the static block and the cases disagree.
    return null;
  }

    /**
     * Handles internal ids 201 to 247, with the LAYOUT_ constants as case labels. Because the
     * labels are constants, the numbers are visible only at the field declarations near the top of
     * the class. A case here and its put in the static block agree as long as both name the same
     * constant, and the constant's value decides whether getDataBinder routes to this method at
     * all.
     */
    private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
            View view, int internalId, Object tag) {
        switch(internalId) {
            case LAYOUT_PAYMENTRECOMMENDTIPITEMLAYOUT: {
                if ("layout/payment_recommend_tip_item_layout_0".equals(tag)) {
                    return new PaymentRecommendTipItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_recommend_tip_item_layout is invalid. Received: " + tag);
            }
            // privacy_fragment (202) builds PrivacyFragmentBindingImpl. Other privacy layouts are
            // activity_one_key_login_privacy_check_tip 31, item_privacy_settings_layout 157, and
            // obnotro_privacy_one_layout and obnotro_privacy_two_layout at 232 and 233, each
            // tested against its own tag in its own case.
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
            // The scoring layouts take 204 to 212: score_draw_dialog, scoring_choice_dialog_item,
            // scoring_detail_layout, scoring_input_dialog, scoring_list_dialog,
            // scoring_text_dialog, scoring_text_error_dialog and the two scroing adapter items.
            // scoring_text_dialog and scoring_text_error_dialog share a start, but equals compares
            // whole strings, so neither tag is taken for the other.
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
            // search_result_conttainer_activity_layout keeps conttainer in the layout field, this
            // tag, the message, the constant and SearchResultConttainerActivityLayoutBindingImpl.
            // These spellings have to change together, since a tag spelled differently from the
            // layout name fails the equals test.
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
            // settings_bind_third_platfroms_layout keeps platfroms in the constant, the tag, the
            // message and SettingsBindThirdPlatfromsLayoutBindingImpl. As in every case, the tag
            // text must match the layout name character for character.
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
            // obnotro_advance_activity (230) builds ObnotroAdvanceActivityBindingImpl, while
            // advance_fragment2 (58) builds AdvanceFragment2BindingImpl in
            // internalGetViewDataBinding1. The two share a word but have separate ids, tags and
            // classes.
            case LAYOUT_OBNOTROADVANCEACTIVITY: {
                if ("layout/obnotro_advance_activity_0".equals(tag)) {
                    return new ObnotroAdvanceActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_advance_activity is invalid. Received: " + tag);
            }
            case LAYOUT_OBNOTROINTRODUCEDIALOG: {
                if ("layout/obnotro_introduce_dialog_0".equals(tag)) {
                    return new ObnotroIntroduceDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_introduce_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_OBNOTROPRIVACYONELAYOUT: {
                if ("layout/obnotro_privacy_one_layout_0".equals(tag)) {
                    return new ObnotroPrivacyOneLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for obnotro_privacy_one_layout is invalid. Received: " + tag);
            }
            case LAYOUT_OBNOTROPRIVACYTWOLAYOUT: {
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
            // LAYOUT_WEBACTIVITY takes web_activity from com.priritia.R.layout, like every put in
            // this class. The class built here, however, is WebActivityBindingImpl, imported from
            // a library_common databinding package rather than com.priritia.databinding. Moving or
            // renaming that class changes the import at the top of the file, not the static block.
            case LAYOUT_WEBACTIVITY: {
                if ("layout/web_activity_0".equals(tag)) {
                    return new WebActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
            }
            // detail_one_activity, round_detail_fragment and sku_detail_fragment (243 to 245)
            // build DetailOneActivityBindingImpl, RoundDetailFragmentBindingImpl and
            // SkuDetailFragmentBindingImpl. Their constants are declared after LAYOUT_WEBACTIVITY,
            // so the last five cases of this switch carry the highest ids, and the next free id is
            // 248.
            case LAYOUT_DETAILONEACTIVITY: {
                if ("layout/detail_one_activity_0".equals(tag)) {
                    return new DetailOneActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for detail_one_activity is invalid. Received: " + tag);
            }
            case LAYOUT_ROUNDDETAILFRAGMENT: {
                if ("layout/round_detail_fragment_0".equals(tag)) {
                    return new RoundDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for round_detail_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_SKUDETAILFRAGMENT: {
                if ("layout/sku_detail_fragment_0".equals(tag)) {
                    return new SkuDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sku_detail_fragment is invalid. Received: " + tag);
            }
            // activity_lucky_bag_detail (246) builds ActivityLuckyBagDetailBindingImpl. Despite
            // its activity_ prefix it has an id in the last block, so its case lives here and not
            // with the other activity_ layouts in internalGetViewDataBinding0 and
            // internalGetViewDataBinding1.
            case LAYOUT_ACTIVITYLUCKYBAGDETAIL: {
                if ("layout/activity_lucky_bag_detail_0".equals(tag)) {
                    return new ActivityLuckyBagDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_lucky_bag_detail is invalid. Received: " + tag);
            }
            // 247 is the last case: (247 - 1) / 50 = 4. Like every layout_ name, its tag repeats
            // the word: in "layout/layout_web_share_dialog_0" the first part is the fixed prefix
            // that all tags here share, and the second is the layout name.
            case LAYOUT_LAYOUTWEBSHAREDIALOG: {
                if ("layout/layout_web_share_dialog_0".equals(tag)) {
                    return new LayoutWebShareDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_web_share_dialog is invalid. Received: " + tag);
            }
        }
        // Ids 248 to 250 would also arrive here, because they share this block. The static block
        // assigns none of them, so this return is reached only when the static block gains an id
        // from 201 to 250 that has no case here.
        return null;
    }

    /**
     * For a single root view, getDataBinder maps layoutId to an internal id, insists on a tag,
     * routes by block of 50, and lets the case method test the tag and construct the binding. It
     * returns null for layouts this mapper does not know, which the data binding library treats as
     * no match from this mapper. It throws when the view has no tag or the wrong one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId from another module is not a key in the table, so SparseIntArray.get returns
        // 0 and the method skips straight to the final return null without reading the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only ids of 1 and above count as found. The static block uses 1 to 247, so every layout
        // put there passes and every other layoutId fails.
        if(localizedLayoutId > 0) {
            // The tag is read once here and the same object is handed down, so the case methods
            // neither call getTag nor need to handle null.
            final Object tag = view.getTag();
            // A null tag is rejected with RuntimeException before any case method runs. A tag with
            // the wrong text fails later, inside the case method, with IllegalArgumentException.
            // Views whose layoutId is not in the table reach neither check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each internalGetViewDataBinding method covers a block of 50 internal ids
            switch((localizedLayoutId - 1) / 50) {
                // (localizedLayoutId - 1) / 50 is integer division: 1 to 50 give 0, 51 gives 50 /
                // 50 = 1, 100 gives 99 / 50 = 1, 150 gives 149 / 50 = 2, 151 gives 150 / 50 = 3,
                // and 247 gives 246 / 50 = 4. Without the - 1, id 50 would give 1 and be sent to
                // internalGetViewDataBinding1, which has no case 50 and would return null.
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
                // Block 4 is the last one handled. The same division gives 5 for ids 251 to 300,
                // and no case exists for that, so such an id would fall out of this switch to the
                // null below.
                case 4: {
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for any layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP and for quotients above
        // 4. Every case above returns, so a known id from 1 to 250 never gets here.
        return null;
    }

    /**
     * Overload for a layout given as several root views. Every path returns null or throws: a null
     * or empty array, an unknown layoutId, and a known one whose first view has a tag all return
     * null, so this mapper never builds a binding from an array of views. For a known layout, the
     * only effect is the check that views[0] carries a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Testing for null and for length 0 first keeps the views[0] access below from throwing
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view overload: 0 means the layout is not in this module's
        // table, and then no tag is read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view is examined; views[1] onward are not read, and a non-null tag on
            // views[0] leads to the same null as an unknown layout.
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a root view tag back into the layoutId value that getDataBinder accepts. For example,
     * "layout/item_memory_0" returns com.priritia.R.layout.item_memory. INTERNAL_LAYOUT_ID_LOOKUP
     * maps that to 154, (154 - 1) / 50 = 3 sends it to internalGetViewDataBinding3, and case 154
     * there tests for that same tag. So as long as the three tables agree, a tag that resolves
     * here also passes the check there.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so such a call does not load
        // InnerLayoutIdLookup. 0 is also the answer for an unknown tag, so callers cannot tell the
        // two apart.
        if (tag == null) {
            return 0;
        }
        // Reading InnerLayoutIdLookup.sKeys for the first time runs that class's static block, so
        // the first call with a non-null tag pays for filling the whole map. Every later call is a
        // plain hash lookup.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing, so a tag absent from the map yields 0 instead of a
        // NullPointerException from unboxing a null Integer.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name stored in InnerBrLookup for localId. Keys 0 to 10 have names, and any other
     * id yields null, because SparseArray.get returns null for a key it does not hold. The first
     * call loads InnerBrLookup and runs its static block; nothing else in this class touches it.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // For example, 10 gives "viewModel" and 0 gives "_all", while 11 or -1 give null. The
        // result is returned as is, with no fallback to the dependency mappers.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Every call returns a new ArrayList holding new instances of five other mappers. Nothing is
     * cached, so two calls give two lists with distinct objects.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 equals the number of add calls below, so the list is never resized
        // while it is filled. A sixth add would still work; the ArrayList would simply grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The first entry is the mapper of the data binding library's baseAdapters package; the
        // next four come from other library packages. The order of the add calls is the order of
        // the returned list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.obnotro.library_base.DataBinderMapperImpl());
        result.add(new com.obnotro.library_common.DataBinderMapperImpl());
        result.add(new com.obnotro.tracklib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the eleven names read by convertBrIdToString. As a static nested class it is
     * initialized on first use of sKeys, not when DataBinderMapperImpl itself is initialized, so
     * getDataBinder and getLayoutId never cause it to load.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 11 matches the eleven puts, keys 0 to 10, so the static block can fill
         * it without the arrays growing. The map is only read after that.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(11);

        static {
            // Key 0 is "_all", the name the data binding library uses for its id 0, which stands
            // for every bindable property at once rather than a single one.
            sKeys.put(0, "_all");
            // Names are returned exactly as stored, capitals included: 1 gives "AdBean", not
            // "adBean", while 2 gives "activeBean" with a lower-case first letter.
            sKeys.put(1, "AdBean");
            sKeys.put(2, "activeBean");
            sKeys.put(3, "bannerBean");
            sKeys.put(4, "communitySellWellBean");
            sKeys.put(5, "flashSaleBean");
            sKeys.put(6, "naviBean");
            sKeys.put(7, "noticeBean");
            sKeys.put(8, "searchContentBean");
            sKeys.put(9, "staggerItemClickBean");
            // 10, "viewModel", is the highest key. A new name would take key 11, and the
            // constructor capacity would then be one short, which SparseArray absorbs by growing.
            sKeys.put(10, "viewModel");
        }
    }

    /**
     * Tag string to layout id, read by getLayoutId. A tag missing from this map makes getLayoutId
     * return 0.
     * Holder class: the JVM runs the static block below only when this class is first used, and at
     * most once per class loader. Class initialization finishes before any thread can read sKeys, so
     * every reader sees all entries without locking.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 242 is only the initial capacity. It matches the internal id count and does not limit
         * how many entries the map can hold.
         * The argument is an initial capacity, not an entry count. HashMap rounds 242 up to 256
         * buckets, and with the default 0.75 load factor the threshold is 192. The 193rd put therefore
         * grows the table to 512 buckets, with a threshold of 384. There are exactly 242 puts below,
         * so keep the count in step when entries are added or removed.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(242);

        static {
          // Keys are the full root tag strings, identical to the literals tested in the case
          // methods; values are com.priritia.R.layout fields. Each layout thus appears three times
          // in this class: here, in the INTERNAL_LAYOUT_ID_LOOKUP static block, and in one case. A
          // key here whose layout has no put there makes getLayoutId return a value for which
          // getDataBinder returns null.
          sKeys.put("layout/activity_account_safe_v2_0", com.priritia.R.layout.activity_account_safe_v2);
          sKeys.put("layout/activity_account_written_off_0", com.priritia.R.layout.activity_account_written_off);
          sKeys.put("layout/activity_active_phone_0", com.priritia.R.layout.activity_active_phone);
          sKeys.put("layout/activity_apply_account_off_0", com.priritia.R.layout.activity_apply_account_off);
          sKeys.put("layout/activity_avatar_library_0", com.priritia.R.layout.activity_avatar_library);
          sKeys.put("layout/activity_change_avatar_0", com.priritia.R.layout.activity_change_avatar);
          sKeys.put("layout/activity_change_nick_name_0", com.priritia.R.layout.activity_change_nick_name);
          sKeys.put("layout/activity_change_random_nick_name_0", com.priritia.R.layout.activity_change_random_nick_name);
          // Looking up "layout/activity_coin_0" yields the activity_coin field.
          // INTERNAL_LAYOUT_ID_LOOKUP turns that into 9, and case 9 builds
          // MyWalletActivityViewBindingImpl; this map itself knows nothing of binding classes.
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
          // From here on, the keys follow the same layouts, in the same order, as the LAYOUT_
          // constants in the other static block. Order has no effect on HashMap lookups, but
          // matching order makes an absent or extra line easy to find when the two lists are
          // compared.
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
          // The web_activity key maps to the com.priritia.R.layout field, although the class built
          // for it comes from another package. getLayoutId answers for this tag from this map
          // alone.
          sKeys.put("layout/web_activity_0", com.priritia.R.layout.web_activity);
          sKeys.put("layout/detail_one_activity_0", com.priritia.R.layout.detail_one_activity);
          sKeys.put("layout/round_detail_fragment_0", com.priritia.R.layout.round_detail_fragment);
          sKeys.put("layout/sku_detail_fragment_0", com.priritia.R.layout.sku_detail_fragment);
          sKeys.put("layout/activity_lucky_bag_detail_0", com.priritia.R.layout.activity_lucky_bag_detail);
          // Last put. A duplicate key anywhere above would keep only the value of its later put,
          // because HashMap.put replaces an existing mapping, and getLayoutId would then return
          // that later layout for the tag.
          sKeys.put("layout/layout_web_share_dialog_0", com.priritia.R.layout.layout_web_share_dialog);
        }
    }
}
