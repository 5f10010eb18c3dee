/*
 * Resolves routing parameters to an in-app page by trying a fixed, ordered list of page matchers.
 * Each call builds every matcher from the same RoutingParams and then asks them one at a time for
 * an ObnotroRoutingIntent. The first non-null answer is returned, and the remaining matchers are
 * never asked. Nothing is kept between calls, so the result depends only on the params passed in
 * and on what each matcher's route() does with them. A null result means none of the listed app
 * pages accepted the params, and the caller decides what to try next.
 */
package com.obnotro.base.router.handler

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.ObnotroRoutingIntent
import com.obnotro.base.router.regex.IRegex
import com.obnotro.base.router.regex.natives.AppAboutUsPageRegex
import com.obnotro.base.router.regex.natives.AppAccountSecurityPageRegex
import com.obnotro.base.router.regex.natives.AppBaseInfoChooseAvatarPageRegex
import com.obnotro.base.router.regex.natives.AppBaseInfoOfficialLibPageRegex
import com.obnotro.base.router.regex.natives.AppBindGamePlatformRNPageRegex
import com.obnotro.base.router.regex.natives.AppBindPhonePageRegex
import com.obnotro.base.router.regex.natives.AppBindQQPageRegex
import com.obnotro.base.router.regex.natives.AppBindWeChatPageRegex
import com.obnotro.base.router.regex.natives.AppCSChatMessagePageRegex
import com.obnotro.base.router.regex.natives.AppChangeNickNamePageRegex
import com.obnotro.base.router.regex.natives.AppDirectDrawListPageRegex
import com.obnotro.base.router.regex.natives.AppEmailBindUpdatePageRegex
import com.obnotro.base.router.regex.natives.AppFollowOfficialPageRegex
import com.obnotro.base.router.regex.natives.AppGiveAwayHallPageRegex
import com.obnotro.base.router.regex.natives.AppHomepageActivitiesPageRegex
import com.obnotro.base.router.regex.natives.AppHomepageRankingPageRegex
import com.obnotro.base.router.regex.natives.AppHomepageRecommendRegex
import com.obnotro.base.router.regex.natives.AppLoginPageRegex
import com.obnotro.base.router.regex.natives.AppMallGamePageRegex
import com.obnotro.base.router.regex.natives.AppMallRoundPageRegex
import com.obnotro.base.router.regex.natives.AppMallVirtualPageRegex
import com.obnotro.base.router.regex.natives.AppMinePageRegex
import com.obnotro.base.router.regex.natives.AppMsgCenterPageRegex
import com.obnotro.base.router.regex.natives.AppMsgListPageRegex
import com.obnotro.base.router.regex.natives.AppMyBaseInfoPageRegex
import com.obnotro.base.router.regex.natives.AppMyHardwareConfigurationPageRegex
import com.obnotro.base.router.regex.natives.AppMyScoringDetailPageRegex
import com.obnotro.base.router.regex.natives.AppMyScoringPageRegex
import com.obnotro.base.router.regex.natives.AppMyWalletByCoinPageRegex
import com.obnotro.base.router.regex.natives.AppMyWalletPageRegex
import com.obnotro.base.router.regex.natives.AppMyWalletTransDetailPageRegex
import com.obnotro.base.router.regex.natives.AppPaymentPageRegex
import com.obnotro.base.router.regex.natives.AppPrivacySettingPageRegex
import com.obnotro.base.router.regex.natives.AppPushSettingPageRegex
import com.obnotro.base.router.regex.natives.AppPwdNewEditPageRegex
import com.obnotro.base.router.regex.natives.AppRecomSlotDetailPageRegex
import com.obnotro.base.router.regex.natives.AppSearchPageRegex
import com.obnotro.base.router.regex.natives.AppSecKilHallPageRegex
import com.obnotro.base.router.regex.natives.AppSettingsPageRegex
import com.obnotro.base.router.regex.natives.AppShoppingCartPageRegex
import com.obnotro.base.router.regex.natives.AppSignInPageRegex
import com.obnotro.base.router.regex.natives.AppSkuDetailPageRegex
import com.obnotro.base.router.regex.natives.AppSkuPieceCouponPageRegex
import com.obnotro.base.router.regex.natives.AppSkuReviewPageRegex
import com.obnotro.base.router.regex.natives.AppSubmitOrderPageRegex
import com.obnotro.base.router.regex.natives.AppTaskCenterPageRegex
import com.obnotro.base.router.regex.natives.AppUserChatPageRegex
import com.obnotro.base.router.regex.natives.AppUserIdentityPageRegex
import com.obnotro.base.router.regex.natives.AppWishListPageRegex
import com.obnotro.base.router.regex.natives.CouponUsageSkuPageRegex
import com.obnotro.base.router.regex.natives.MemberDialogPageRegex
import com.obnotro.base.router.regex.natives.RedeemGiftPageRegex
import com.obnotro.base.router.regex.natives.ObnotroOfficialMsgPageRegex
import com.obnotro.base.router.regex.natives.club.AppCommunityGroupPageRegex
import com.obnotro.base.router.regex.natives.club.AppCommunityHallFollowPageRegex
import com.obnotro.base.router.regex.natives.club.AppCommunityHallRecommendPageRegex
import com.obnotro.base.router.regex.natives.club.AppCommunityHallTagPageRegex
import com.obnotro.base.router.regex.natives.club.AppCommunityTopicDetailPageRegex
import com.obnotro.base.router.regex.natives.club.AppCommunityTopicSquarePageRegex

/**
 * Stateless singleton with no fields: callers use AppPageMatchingHandler.matchingAppPage directly,
 * and separate calls share nothing here beyond what the matcher classes themselves touch.
 */
object AppPageMatchingHandler {

    /**
     * Returns the intent from the first matcher in list order whose route() is non-null, or null
     * when every matcher declines. Precedence comes only from position: if two matchers would both
     * accept the same params, the one listed earlier wins, and the later one's route() is never
     * invoked. An exception thrown by any route() is not caught here, so it reaches the caller and
     * ends the search.
     */
    fun matchingAppPage(routingParams: RoutingParams): ObnotroRoutingIntent? {
        // The list is rebuilt on every call, so every matcher is constructed with these params
        // even when the first one matches. The cost of each call therefore grows with the length
        // of the list and includes each constructor's own work.
        val regexList = createAppPageRegex(routingParams)
        // forEach is inline, so the return below leaves matchingAppPage itself rather than only
        // this lambda, and that is what stops the search at the first hit.
        regexList.forEach {
            // Each matcher decides from the params it was constructed with; route() takes no
            // arguments here.
            val obnotroRoutingIntent = it.route()
            // Only a non-null intent ends the search; a matcher that returns null passes control
            // to the next entry.
            if (obnotroRoutingIntent != null) {
                return obnotroRoutingIntent
            }
        }
        // Reached only after every matcher's route() returned null, so callers must treat null as
        // no app page found for these params.
        return null
    }

    /**
     * Builds the ordered candidate list, and that order is the only tie-break. A new matcher must
     * go above any existing one it has to beat and below any that must win against it. For
     * example, AppMyWalletTransDetailPageRegex and AppMyWalletByCoinPageRegex come before
     * AppMyWalletPageRegex, so params accepted by both a detail matcher and the wallet matcher
     * resolve to the detail page.
     */
    private fun createAppPageRegex(routingParams: RoutingParams): List<IRegex> {
        // The section comments group the matchers by area but have no effect on the code; only the
        // sequence matters. Community, search, customer-service chat and nickname matchers sit
        // near the end, so they are consulted only after all the earlier home, mall, account,
        // wallet and message matchers have declined.
        return listOf(
            //---------------------首页---------------------
            AppHomepageRecommendRegex(routingParams),
            AppHomepageActivitiesPageRegex(routingParams),
            AppHomepageRankingPageRegex(routingParams),
            //---------------------商城---------------------
            AppMallGamePageRegex(routingParams),
            AppMallVirtualPageRegex(routingParams),
            AppMallRoundPageRegex(routingParams),
            //---------------------我的---------------------
            AppMinePageRegex(routingParams),
            //---------------------sku详情---------------------
            AppSkuDetailPageRegex(routingParams),
            //---------------------购物车列表---------------------
            AppShoppingCartPageRegex(routingParams),
            //---------------------心愿单列表---------------------
            AppWishListPageRegex(routingParams),
            //---------------------秒杀大厅---------------------
            AppSecKilHallPageRegex(routingParams),
            //---------------------直降大厅---------------------
            AppGiveAwayHallPageRegex(routingParams),
            //---------------------签到---------------------
            AppSignInPageRegex(routingParams),
            //---------------------登录路由---------------------
            AppLoginPageRegex(routingParams),
            //---------------------任务中心---------------------
            AppTaskCenterPageRegex(routingParams),
            //---------------------我的积分---------------------
            AppMyScoringPageRegex(routingParams),
            //---------------------我的积分详情---------------------
            AppMyScoringDetailPageRegex(routingParams),
            //---------------------兑换码兑换列表---------------------
            AppDirectDrawListPageRegex(routingParams),
            //---------------------积分兑换页(好礼兑换)---------------------
            RedeemGiftPageRegex(routingParams),
            //---------------------设置页面---------------------
            AppSettingsPageRegex(routingParams),
            //---------------------账号与安全---------------------
            AppAccountSecurityPageRegex(routingParams),
            //---------------------密码重置/密码设置---------------------
            AppPwdNewEditPageRegex(routingParams),
            //---------------------邮箱绑定/更新---------------------
            AppEmailBindUpdatePageRegex(routingParams),
            //---------------------个人信息---------------------
            AppMyBaseInfoPageRegex(routingParams),
            //---------------------消息通知设置---------------------
            AppPushSettingPageRegex(routingParams),
            //---------------------关于我们---------------------
            AppAboutUsPageRegex(routingParams),
            //---------------------隐私设置---------------------
            AppPrivacySettingPageRegex(routingParams),
            //---------------------我的硬件配置---------------------
            AppMyHardwareConfigurationPageRegex(routingParams),
            //---------------------绑定游戏平台---------------------
            AppBindGamePlatformRNPageRegex(routingParams),
            //-----------------------消息中心-------------------
            AppMsgCenterPageRegex(routingParams),
            //-------------------------跳转到个人信息官方库----------------------
            AppBaseInfoOfficialLibPageRegex(routingParams),
            //----------------------------选择头像－－－－－－－－－－－－－－
            AppBaseInfoChooseAvatarPageRegex(routingParams),
            //--------------------------官方消息
            ObnotroOfficialMsgPageRegex(routingParams),
            //-------------------消息列表
            AppMsgListPageRegex(routingParams),
            //-------------------------绑定手机H5-----------------------
            AppBindPhonePageRegex(routingParams),
            //-------------------------微信绑定-----------------------
            AppBindWeChatPageRegex(routingParams),
            //-------------------------QQ绑定-----------------------
            AppBindQQPageRegex(routingParams),
            //-------------------------官方关注-------------------------
            AppFollowOfficialPageRegex(routingParams),
            //-------------------------添加身份信息-------------------------
            AppUserIdentityPageRegex(routingParams),
            //-------------------------仅单个商品可用，选择优惠券弹框
            AppSkuPieceCouponPageRegex(routingParams),
            //-------------------------商品详情更多评测列表
            AppSkuReviewPageRegex(routingParams),
            //-------------------------聊天页-------------------------
            AppUserChatPageRegex(routingParams),
            //-------------------------下单页-------------------------
            AppSubmitOrderPageRegex(routingParams),
            //-------------------------支付页-------------------------
            AppPaymentPageRegex(routingParams),
            //-------------------------推荐位更多-------------------------
            AppRecomSlotDetailPageRegex(routingParams),
            //-------------------------优惠券适用的商品列表页--------------------
            CouponUsageSkuPageRegex(routingParams),
            //-------------------------年度会员弹框-------------------------
            MemberDialogPageRegex(routingParams),
            //-------------------------钱包明细-------------------------
            AppMyWalletTransDetailPageRegex(routingParams),
            //-------------------------钱包流水明细(按币种)-------------------------
            AppMyWalletByCoinPageRegex(routingParams),
            //-------------------------钱包-------------------------
            AppMyWalletPageRegex(routingParams),
            //-------------------------社区推荐 -------------------------
            AppCommunityHallRecommendPageRegex(routingParams),
            //-------------------------社区组局 -------------------------
            AppCommunityGroupPageRegex(routingParams),
            //-------------------------社区热门-标签页 -------------------------
            AppCommunityHallTagPageRegex(routingParams),
            //-------------------------社区热门-关注 -------------------------
            AppCommunityHallFollowPageRegex(routingParams),
            //-------------------------社区话题广场 -------------------------
            AppCommunityTopicSquarePageRegex(routingParams),
            //-------------------------社区话题详情 -------------------------
            AppCommunityTopicDetailPageRegex(routingParams),
            //-------------------------搜索页 -------------------------
            AppSearchPageRegex(routingParams),
            // ---------------------聊天页（从富消息列表点击客服进入）---------------------
            AppCSChatMessagePageRegex(routingParams),
            // ---------------------昵称修改页面--------------------
            AppChangeNickNamePageRegex(routingParams),
        )
    }

}
