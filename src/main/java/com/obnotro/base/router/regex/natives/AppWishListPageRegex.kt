/*
 * Builds the intent for the wish-list screen from either a URL of the form
 * /users/<digits>/wish_lists or the page name WishListPage. The URL route also sets
 * key_scenes_type to 1, which the page-name route leaves unset. Both routes attach a
 * UserRoutingBean only when a user id is available.
 */
package com.obnotro.base.router.regex.natives

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.bean.UserRoutingBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.regex.BaseAppSimplePageRegex

/**
 * APP 心愿单 心愿商品列表 页正则
 */
class AppWishListPageRegex(routingParams: RoutingParams) : BaseAppSimplePageRegex(routingParams){


    override fun tryRoute(): AppPageRoutingIntent? {
        return matchResult?.let {
            AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/wish/WishActivity")
                putExtra("key_scenes_type",1)
                // Group 1 holds the digits captured by regexString: for /users/42/wish_lists it
                // yields "42", while index 0 would be the whole match.
                val userId = it.groupValues.takeIf { it.size > 1 }?.get(1)?.takeIf { it.isNotBlank() }
                if (userId != null) {
                    putExtra("key_user_info", UserRoutingBean.createByUserBasicInfo(userId))
                }
            }
        }
    }

    override val matchingPageName: Array<String> get() {
        return arrayOf("WishListPage")
    }

    override val regexString: String get() {
        return "/users/(\\d+)/wish_lists/?"
    }

    override fun tryRouteByPageName(): AppPageRoutingIntent? {
        return if (isPageNameMatched()) {
            // Any non-null userId is passed on as its string form, with no blank or numeric check;
            // a missing one just leaves out key_user_info.
            val userId = routingParams.dataParams?.get("userId")?.toString()
            return AppPageRoutingIntent().apply {
                putExtra("key_routing_path", "/appui/wish/WishActivity")
                if (userId != null) {
                    putExtra("key_user_info", UserRoutingBean.createByUserBasicInfo(userId))
                }
            }
        } else null
    }

}
