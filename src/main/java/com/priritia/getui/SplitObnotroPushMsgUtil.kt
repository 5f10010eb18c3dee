/*
 * Turns a parsed push message into a navigation action and reports whether a page was opened. A
 * relation link on the message wins over everything else. Otherwise the message kind picks the
 * target: a routed activity, a directly launched screen, a region-dependent web address, or a
 * nested choice on the relation's kind. Kinds not listed fall back to the message center. The
 * Boolean result is false only when data needed to navigate is absent, or for complement game
 * keys, which have no destination.
 */
package com.priritia.getui

import android.content.Context
import androidx.core.os.bundleOf
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.toMessageCenterPage
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class SplitObnotroPushMsgUtil {
    /**
     * Holding the function in a companion object lets callers use it through the class name
     * without creating an instance.
     */
    companion object {
        /**
         * 消息提醒：follow（关注） like（点赞） comment（评论） reply（回复） at（提及） private_message（私信）
         * activity（平台活动） headline_auth（资讯认证）
         * sale（折扣优惠） wish（愿望单） pubdate（开售） coupon（优惠券） cart（购物车） key（游戏Key） complement_game_key（游戏Key补完）  complement_paycard_key（台卡补完）
         * cps（CPS收益） club（社区） support（客服）
         *
         * 解析后跳转的方法
         *
         * @return 返回是否跳转成功
         */

        fun splitPushMsg(context: Context, msg: ObnotroPushMsgBean): Boolean {
            // Because this check runs before the kind switch, a link on any message decides the
            // target; for example, a like message carrying a link never reaches the follow/like
            // branch.
            if (msg.hasRelationLink) {//有指定跳转的情况下优先跳转指定页面
                context.routing( msg.msgRelationLink)
                return true
            }
            return when (msg.kind) {
                "follow", "like" -> {
                    // Follow and like share one route: both flags are set on the same
                    // MessageRoutingBean under key_message_info, so either kind routes with
                    // identical arguments.
                    context.routing(
                        "/appui/msg/CommonMessageActivity",
                        bundleOf(
                            "key_message_info" to MessageRoutingBean(
                                toFollowMsg = true,
                                toLikeMsg = true
                            )
                        )
                    )
                    true
                }

                "comment", "reply" -> {
                    // Comment and reply are handled like follow and like, with the comment and
                    // reply flags set together on one MessageRoutingBean.
                    context.routing(
                        "/appui/msg/CommonMessageActivity",
                        bundleOf(
                            "key_message_info" to MessageRoutingBean(
                                toCommentMsg = true,
                                toReplyMsg = true
                            )
                        )
                    )
                    true
                }

                "at" -> {
                    // Mentions set only toAtMeMsg, so this routes to the same activity as the two
                    // branches above but with a single flag.
                    context.routing(
                        "/appui/msg/CommonMessageActivity",
                        bundleOf("key_message_info" to MessageRoutingBean(toAtMeMsg = true))
                    )
                    true
                }

                "private_message" -> {
                    // Private messages bypass the router and start the message center directly,
                    // passing the 私信 label to its launch helper.
                    NewMessageCenterActivity.launch(context, "私信")
                    true
                }

                "activity" -> {
                    // Platform activity messages always open MyScoringActivity and read no
                    // relation data.
                    MyScoringActivity.launch(context)
                    true
                }

                "cps" -> {
                    //跳转 CPS收益
                    val currentUrl = if (MainActivity.getUserInfo()
                            ?.getRegion() == "cn"
                    ) "https://www.store-cn.example/affiliate" else "https://www.store-hk.example/affiliate"
                    // The address depends on the signed-in user's region: "cn" picks the store-cn
                    // affiliate page, while any other region or a null user picks the store-hk
                    // one.
                    context.routing( currentUrl)
                    true
                }

                "club" -> {
                    if (msg.hasRelationLink) {//跳转原有的链接
                        context.routing(msg.msgRelationLink)
                        true
                    } else {
                        false
                    }
                }

                "support" -> {
                    // Same region rule as cps: only region "cn" gets the store-cn work-order list,
                    // and everything else, including a missing user, gets store-hk.
                    context.routing(
                        if (MainActivity
                                .getUserInfo()?.getRegion() == "cn"
                        ) "https://support.store-cn.example/mobile//work_orders?type=list"
                        else "https://support.store-hk.example/mobile//work_orders?type=list"
                    )
                    true
                }

                "sale" -> {
                    // A sale without relation data reports failure, while a relation whose kind is
                    // null is treated as handled and opens nothing.
                    val relation = msg.relation ?: return false
                    val saleKind = relation.kind ?: return true
                    // Sale kinds not listed below reach the else branch and also report true
                    // without navigating.
                    when (saleKind) {
                        "pubdate" -> {

                            // A pubdate sale needs SKU data on the message; skuId and skuArea go
                            // straight to the SKU detail helper.
                            if (msg.hasSkuInfo) {
                                PageSkipUtils.toSkuDetailPage(msg.skuId, msg.skuArea, context)
                                // 跳转sku详情页面
                                true
                            } else {
                                false
                                // 若没有跳转参数无法跳转
                            }

                        }

                        "cart" -> {
                            context.routing("/appui/cart/ShoppingCartActivityV3")
                            true
                        }

                        "coupon" -> {
                            // Opens the coupon page on its first tab, index 0.
                            PageSkipUtils.toPage(context, "CouponPage", mapOf("tabIndex" to 0))
                            true
                        }

                        "wish" -> {
                            // Opens the wish list with scene type 3 passed under key_scenes_type.
                            context.routing(
                                "/appui/wish/WishActivity",
                                bundleOf("key_scenes_type" to 3)

                            )
                            true
                        }

                        else -> true
                    }
                }

                "headline_auth" -> {//资讯认证
                    if (msg.hasRelationLink) {
                        context.routing(msg.msgRelationLink)
                        true
                    } else {
                        false
                    }
                }

                "key" -> {
                    // A null relation makes the kind null as well, so such key messages take the
                    // else branch and return true without navigating.
                    when (msg.relation?.kind) {
                        "complement_game_key" -> {
                            // Complement game key messages have no destination here, so the caller
                            // is told nothing opened.
                            false
                        }

                        "complement_paycard_key" -> {
                            val order = msg.relation?.order
                            val area = msg.relation?.area
                            // The order detail page needs both the order id and the area; if
                            // either is null, no page opens and the result is false.
                            if (order == null || area == null) {
                                false
                            } else {
                                PageSkipUtils.toPage(
                                    context, "OrderDetailPage",

                                    mapOf(
                                        "id" to order,
                                        "area" to area
                                    )

                                )

                                true
                            }

                        }

                        else -> true
                    }

                }

                else -> {
                    // Any kind not listed above ends up in the message center and counts as a
                    // successful jump.
                    context.toMessageCenterPage()
                    true
                }
            }
        }
    }
}
