/*
 * Registers the "appui" route group with ARouter by filling a map from path strings to RouteMeta
 * entries, each naming the Activity class the router opens for that path. ARouter$$Root$$app maps
 * the group name "appui" to this class, and ARouter loads a group on demand: the first navigation
 * to a path under "/appui" instantiates this class and calls loadInto. The router then finds
 * routes in the filled map. Each entry pairs a mixed-case key with a RouteMeta whose own path is
 * the lower-cased copy of that key, and whose other settings are the same in every entry. Callers
 * reach these screens only through the path strings, so the class behind a key can be swapped
 * without touching callers, while renaming a key breaks every caller that still uses the old
 * string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priritia.MainActivity;
import com.priritia.hybrid.activity.WebViewActivity;
import com.priritia.rnmodule.rnview.RnContainerActivityV2;
import com.priritia.rnmodule.rnview.RnPostNewEditContainerActivity;
import com.priritia.sonkwoandroid.cart.v3.ShoppingCartActivityV3;
import com.priritia.sonkwoandroid.coin.CoinActivity;
import com.priritia.sonkwoandroid.coin.details.CoinDetailsActivity;
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity;
import com.priritia.sonkwoandroid.common.activity.ReviewDetailActivity;
import com.priritia.sonkwoandroid.community.activity.TopicSquareActivity;
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2;
import com.priritia.sonkwoandroid.coupon.CouponUsageSkuActivity;
import com.priritia.sonkwoandroid.cs.CSChatMessageActivity;
import com.priritia.sonkwoandroid.directDraw.list.DirectDrawListActivity;
import com.priritia.sonkwoandroid.directDraw.record.DirectDrawRecordActivity;
import com.priritia.sonkwoandroid.kit.maintaining.MaintainingStatusActivity;
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity;
import com.priritia.sonkwoandroid.main.activity.ObnotroAdActivity;
import com.priritia.sonkwoandroid.mall.give.GiveAwayHallActivity;
import com.priritia.sonkwoandroid.mall.seckil.v2.HistorySecKilEventActivity;
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilHallActivityV2;
import com.priritia.sonkwoandroid.messagecenter.activity.CommonMessageActivity;
import com.priritia.sonkwoandroid.messagecenter.activity.MessageChatActivityV2;
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity;
import com.priritia.sonkwoandroid.messagecenter.activity.NewServerMessageActivity;
import com.priritia.sonkwoandroid.messagecenter.activity.ObnotroOfficialMsgActivity;
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityActivityV2;
import com.priritia.sonkwoandroid.mine.login.activity.SimpleLoginActivity;
import com.priritia.sonkwoandroid.mine.login.dialog.OneKeyLoginPrivacyCheckTipDialogActivity;
import com.priritia.sonkwoandroid.myconfig.activity.MyConfigurationActivity;
import com.priritia.sonkwoandroid.order.PopupSubmitOrderActivity;
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2;
import com.priritia.sonkwoandroid.pdp.ProductDetailActivity;
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity;
import com.priritia.sonkwoandroid.scoring.activity.ScoringDetailActivity;
import com.priritia.sonkwoandroid.scoring.redeem.RedeemGiftActivity;
import com.priritia.sonkwoandroid.search.v2.SearchActivityV2;
import com.priritia.sonkwoandroid.search.v2.SearchResultActivityV2;
import com.priritia.sonkwoandroid.settings.activity.AboutUsActivity;
import com.priritia.sonkwoandroid.settings.activity.AccountSafeActivityV2;
import com.priritia.sonkwoandroid.settings.activity.AvatarLibraryActivity;
import com.priritia.sonkwoandroid.settings.activity.BaseInfoActivity;
import com.priritia.sonkwoandroid.settings.activity.BindThirdPlatformActivity;
import com.priritia.sonkwoandroid.settings.activity.ChangeAvatarActivity;
import com.priritia.sonkwoandroid.settings.activity.ChangeRandomNickNameActivity;
import com.priritia.sonkwoandroid.settings.activity.EmailBindUpdateActivity;
import com.priritia.sonkwoandroid.settings.activity.FollowOfficialActivity;
import com.priritia.sonkwoandroid.settings.activity.NewSettingsActivityV2;
import com.priritia.sonkwoandroid.settings.activity.PhoneBindUpdateActivity;
import com.priritia.sonkwoandroid.settings.activity.PrivacySettingsActivity;
import com.priritia.sonkwoandroid.settings.activity.PushSettingActivity;
import com.priritia.sonkwoandroid.settings.activity.PwdNewEditActivity;
import com.priritia.sonkwoandroid.sign.SignInActivity;
import com.priritia.sonkwoandroid.sign.SignInCalendarActivity;
import com.priritia.sonkwoandroid.slot.RecomSlotDetailActivity;
import com.priritia.sonkwoandroid.taskcenter.v3.activity.TaskCenterActivityV3;
import com.priritia.sonkwoandroid.vip.MemberDialogActivity;
import com.priritia.sonkwoandroid.wish.activity.WishActivityV2;

import java.util.Map;

/**
 * Holds no fields and no state; ARouter creates an instance from the class object stored in the
 * root table and passes its own route map to loadInto.
 */
public class ARouter$$Group$$appui implements IRouteGroup {
  /**
   * Only adds to atlas and never reads or clears it, so an entry already in the map under one of
   * these keys is replaced. The keys below are all distinct, so the order of the put calls does
   * not change the result. In every entry RouteType.ACTIVITY makes the router start the
   * destination as an Activity, null means no parameter-type map is declared, and -1 and
   * Integer.MIN_VALUE fill the priority and extra slots identically, so no route differs from
   * another in those settings.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its case ("/appui/cart/ShoppingCartActivityV3") while the stored path is
    // lower-cased ("/appui/cart/shoppingcartactivityv3"); a map lookup matches the key exactly, so
    // a caller must spell the mixed-case form. The fourth argument "appui" must equal the first
    // path segment and the name registered in the root table, or the group lookup for this path
    // would not reach this class.
    atlas.put("/appui/cart/ShoppingCartActivityV3", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivityV3.class, "/appui/cart/shoppingcartactivityv3", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/community/GroupDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDetailActivity.class, "/appui/community/groupdetailactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/community/ReviewDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ReviewDetailActivity.class, "/appui/community/reviewdetailactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key ends in TopicDetailActivity but the destination is TopicDetailActivity2, so a caller
    // navigating by this path gets TopicDetailActivity2.
    atlas.put("/appui/community/TopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity2.class, "/appui/community/topicdetailactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/community/TopicSquareActivity", RouteMeta.build(RouteType.ACTIVITY, TopicSquareActivity.class, "/appui/community/topicsquareactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/config/MyConfigurationActivity", RouteMeta.build(RouteType.ACTIVITY, MyConfigurationActivity.class, "/appui/config/myconfigurationactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/coupon/CouponUsageSkuActivity", RouteMeta.build(RouteType.ACTIVITY, CouponUsageSkuActivity.class, "/appui/coupon/couponusageskuactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/cs/CSChatMessageActivity", RouteMeta.build(RouteType.ACTIVITY, CSChatMessageActivity.class, "/appui/cs/cschatmessageactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The whole string is lower-cased, not just the last segment, so "directDraw" in the key
    // becomes "directdraw" in the stored path.
    atlas.put("/appui/directDraw/DirectDrawListActivity", RouteMeta.build(RouteType.ACTIVITY, DirectDrawListActivity.class, "/appui/directdraw/directdrawlistactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/directDraw/DirectDrawRecordActivity", RouteMeta.build(RouteType.ACTIVITY, DirectDrawRecordActivity.class, "/appui/directdraw/directdrawrecordactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/home/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/appui/home/mainactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names HybridWebActivity, but the class started is WebViewActivity.
    atlas.put("/appui/hybrid/HybridWebActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/appui/hybrid/hybridwebactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names RnContainerActivity; the destination is RnContainerActivityV2.
    atlas.put("/appui/hybrid/RnContainerActivity", RouteMeta.build(RouteType.ACTIVITY, RnContainerActivityV2.class, "/appui/hybrid/rncontaineractivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/hybrid/RnPostNewEditContainerActivity", RouteMeta.build(RouteType.ACTIVITY, RnPostNewEditContainerActivity.class, "/appui/hybrid/rnpostneweditcontaineractivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/kit/PhotoPagerActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoPagerActivity.class, "/appui/kit/photopageractivity", "appui", null, -1, Integer.MIN_VALUE));
    // Path segments do not follow packages: this "login" route opens a class from the settings
    // package, as do the email, phone and password routes below.
    atlas.put("/appui/login/BindThirdPlatformActivity", RouteMeta.build(RouteType.ACTIVITY, BindThirdPlatformActivity.class, "/appui/login/bindthirdplatformactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/login/EmailBindUpdateActivity", RouteMeta.build(RouteType.ACTIVITY, EmailBindUpdateActivity.class, "/appui/login/emailbindupdateactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key says IdentityActivity but opens IdentityActivityV2, a class from the mine.identity
    // package filed here under the "login" segment.
    atlas.put("/appui/login/IdentityActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityActivityV2.class, "/appui/login/identityactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/login/OneKeyLoginPrivacyCheckTipDialogActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginPrivacyCheckTipDialogActivity.class, "/appui/login/onekeyloginprivacychecktipdialogactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/login/PhoneBindUpdateActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneBindUpdateActivity.class, "/appui/login/phonebindupdateactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/login/PwdNewEditActivity", RouteMeta.build(RouteType.ACTIVITY, PwdNewEditActivity.class, "/appui/login/pwdneweditactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/login/SimpleLoginActivity", RouteMeta.build(RouteType.ACTIVITY, SimpleLoginActivity.class, "/appui/login/simpleloginactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/mall/GiveAwayHallActivity", RouteMeta.build(RouteType.ACTIVITY, GiveAwayHallActivity.class, "/appui/mall/giveawayhallactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/msg/CommonMessageActivity", RouteMeta.build(RouteType.ACTIVITY, CommonMessageActivity.class, "/appui/msg/commonmessageactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names MessageChatActivity while the destination is MessageChatActivityV2.
    atlas.put("/appui/msg/MessageChatActivity", RouteMeta.build(RouteType.ACTIVITY, MessageChatActivityV2.class, "/appui/msg/messagechatactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/msg/NewMessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, NewMessageCenterActivity.class, "/appui/msg/newmessagecenteractivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names ServerMessageActivity; the class opened is NewServerMessageActivity.
    atlas.put("/appui/msg/ServerMessageActivity", RouteMeta.build(RouteType.ACTIVITY, NewServerMessageActivity.class, "/appui/msg/servermessageactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/msg/ObnotroOfficialMsgActivity", RouteMeta.build(RouteType.ACTIVITY, ObnotroOfficialMsgActivity.class, "/appui/msg/obnotroofficialmsgactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/order/PaymentActivity2", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity2.class, "/appui/order/paymentactivity2", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/order/PopupSubmitOrderActivity", RouteMeta.build(RouteType.ACTIVITY, PopupSubmitOrderActivity.class, "/appui/order/popupsubmitorderactivity", "appui", null, -1, Integer.MIN_VALUE));
    // This key drops the V2 suffix and opens SearchActivityV2, while the next key keeps the suffix
    // in its own path; both spellings must be used exactly as written.
    atlas.put("/appui/search/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivityV2.class, "/appui/search/searchactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/search/SearchResultActivityV2", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivityV2.class, "/appui/search/searchresultactivityv2", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/appui/settings/aboutusactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/AccountSafeActivityV2", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivityV2.class, "/appui/settings/accountsafeactivityv2", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/AvatarLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, AvatarLibraryActivity.class, "/appui/settings/avatarlibraryactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/BaseInfoActivity", RouteMeta.build(RouteType.ACTIVITY, BaseInfoActivity.class, "/appui/settings/baseinfoactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/ChangeAvatarActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeAvatarActivity.class, "/appui/settings/changeavataractivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/ChangeRandomNickNameActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeRandomNickNameActivity.class, "/appui/settings/changerandomnicknameactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/FollowOfficialActivity", RouteMeta.build(RouteType.ACTIVITY, FollowOfficialActivity.class, "/appui/settings/followofficialactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/NewSettingsActivityV2", RouteMeta.build(RouteType.ACTIVITY, NewSettingsActivityV2.class, "/appui/settings/newsettingsactivityv2", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/PrivacySettingsActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingsActivity.class, "/appui/settings/privacysettingsactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/settings/PushSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/appui/settings/pushsettingactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/sign/SignInActivity", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/appui/sign/signinactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/sign/SignInCalendarActivity", RouteMeta.build(RouteType.ACTIVITY, SignInCalendarActivity.class, "/appui/sign/signincalendaractivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names DetailContainerActivity, but the destination is ProductDetailActivity from the
    // pdp package.
    atlas.put("/appui/sku/DetailContainerActivity", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/appui/sku/detailcontaineractivity", "appui", null, -1, Integer.MIN_VALUE));
    // Filed under the "sku" segment although the class comes from the mall.seckil.v2 package.
    atlas.put("/appui/sku/HistorySecKilEventActivity", RouteMeta.build(RouteType.ACTIVITY, HistorySecKilEventActivity.class, "/appui/sku/historyseckileventactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names SecKilHallActivity; the class started is SecKilHallActivityV2.
    atlas.put("/appui/sku/SecKilHallActivity", RouteMeta.build(RouteType.ACTIVITY, SecKilHallActivityV2.class, "/appui/sku/seckilhallactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names ShowMoreSlotSkusActivity, but the route opens RecomSlotDetailActivity.
    atlas.put("/appui/slot/ShowMoreSlotSkusActivity", RouteMeta.build(RouteType.ACTIVITY, RecomSlotDetailActivity.class, "/appui/slot/showmoreslotskusactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The splash path opens ObnotroAdActivity, so whatever launches the splash route shows this
    // activity.
    atlas.put("/appui/startup/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, ObnotroAdActivity.class, "/appui/startup/splashactivity", "appui", null, -1, Integer.MIN_VALUE));
    // Like every other entry, this route is an Activity with default priority and extra; any check
    // that sends users to this screen must navigate by this exact path.
    atlas.put("/appui/status/MaintainingStatusActivity", RouteMeta.build(RouteType.ACTIVITY, MaintainingStatusActivity.class, "/appui/status/maintainingstatusactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The "task" segment gathers scoring and gift classes from the scoring package together with
    // the task center route below.
    atlas.put("/appui/task/MyScoringActivity", RouteMeta.build(RouteType.ACTIVITY, MyScoringActivity.class, "/appui/task/myscoringactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/task/RedeemGiftActivity", RouteMeta.build(RouteType.ACTIVITY, RedeemGiftActivity.class, "/appui/task/redeemgiftactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/task/ScoringDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ScoringDetailActivity.class, "/appui/task/scoringdetailactivity", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/task/TaskCenterActivityV3", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivityV3.class, "/appui/task/taskcenteractivityv3", "appui", null, -1, Integer.MIN_VALUE));
    atlas.put("/appui/vip/MemberDialogActivity", RouteMeta.build(RouteType.ACTIVITY, MemberDialogActivity.class, "/appui/vip/memberdialogactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key keeps a V2 suffix and a wallet name, yet the destination is CoinActivity from the
    // coin package.
    atlas.put("/appui/wallet/MyWalletActivityV2", RouteMeta.build(RouteType.ACTIVITY, CoinActivity.class, "/appui/wallet/mywalletactivityv2", "appui", null, -1, Integer.MIN_VALUE));
    // The key names WalletDetailActivity; the class opened is CoinDetailsActivity.
    atlas.put("/appui/wallet/WalletDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CoinDetailsActivity.class, "/appui/wallet/walletdetailactivity", "appui", null, -1, Integer.MIN_VALUE));
    // The key names WishActivity, and the destination is WishActivityV2.
    atlas.put("/appui/wish/WishActivity", RouteMeta.build(RouteType.ACTIVITY, WishActivityV2.class, "/appui/wish/wishactivity", "appui", null, -1, Integer.MIN_VALUE));
  }
}
