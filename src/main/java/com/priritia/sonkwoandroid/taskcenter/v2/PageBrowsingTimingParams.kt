/*
 * Describes a timed page-browsing task: the target page kind, its URL, how long the user must
 * stay, optional reward ids and a mutable token. The nested enum maps either a key string or a
 * page URL to a supported page kind. getTimingInSec turns the optional stay into a positive
 * duration.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.regex.natives.AppHomepageRankingPageRegex
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

data class PageBrowsingTimingParams(
    val targetPageEnum: SupportedPageEnum,
    val targetPageUrl: String,
    val requiredStayInSec: Int?,
    val rewardIds: List<String>? = null,
    var token: String? = null
): UIBeanObject() {

    enum class SupportedPageEnum(
        val key: String,
        val fragmentCheckClassName: String? = null,
    ){

        HOME_RANKING_TAB("2", "HomeRankingContainerFragment2"),
        OTHER_SIMPLE("0");

        companion object{
            @JvmStatic
            fun parseType(key: String?): SupportedPageEnum?{
                // Null or blank keys give null, and an unknown key also gives null because find
                // returns null when nothing matches.
                return when{
                    key.isNullOrBlank() -> null
                    else -> values().find { it.key == key }
                }
            }

            @JvmStatic
            fun parseByPageUrl(pageUrl: String?): SupportedPageEnum?{
                return when{
                    pageUrl.isNullOrBlank() -> null
                    else -> {
                        val routingParams = RoutingParams.create(pageUrl)
                        // Any exception while building or matching the regex gives OTHER_SIMPLE;
                        // only a null or blank URL gives null.
                        return try{
                            when{
                                Regex(AppHomepageRankingPageRegex(routingParams).regexString)
                                    .matches(routingParams.matchingPath) -> HOME_RANKING_TAB

                                else -> OTHER_SIMPLE
                            }
                        }catch (ex: Exception){
                            OTHER_SIMPLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Null, zero or negative stays fall back to 15: requiredStayInSec = -3 gives 15, and 20 gives
     * 20.
     */
    fun getTimingInSec() = requiredStayInSec?.takeIf { it>0 } ?: 15
}
