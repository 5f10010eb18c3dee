/*
 * Holds one homepage tab's title, icon URLs, icon width/height rate, type string, page URL and
 * weight. The type string is parsed into TabTypeEnum on each access. That enum drives the type
 * checks and isValidDynamicTab. mapFromEndpointModel builds a tab from the endpoint model, and
 * createRecommendTab builds the local recommend tab. The title view reads getTabIcon and
 * tabIconDisplayWidHeiRate from here.
 */
package com.priritia.sonkwoandroid.home.tab

import com.obnotro.base.dal.endpoints.forum.response.HomeRecomTabModel
import com.obnotro.base.dal.endpoints.forum.response.getImageTabImgWidHeiRate
import com.obnotro.base.dal.endpoints.forum.response.getWeightInt
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import kotlin.math.min

class HomepageTabUIData(
    val tabId: String,
    val tabTitle: String,
    val tabIconOff: String? = null,
    val tabIconOn: String? = null,
    val tabIconRate: Float = ICON_WID_HEI_DEF_RATE,
    val tabTypeValue: String,
    val pageUrl: String? = null,
    val weight: Int = 0
): UIBeanObject() {

    /**
     * Each entry pairs the string sent as the tab type with a flag, and only RECOMMEND has the
     * flag set to true.
     */
    enum class TabTypeEnum(val typeIntVal: String, val inAppFixed: Boolean){
        RECOMMEND("1", true),

        ACTIVITIES("2", false),
        RANKING("3", false),
        RN_PAGE("4", false),

        WEB_PAGE("5", false),
        UNKNOWN("local_unknown",false),

        ;
        companion object{
            /**
             * For example, "4" gives RN_PAGE, while "9" or null gives null.
             */
            fun parseTypeInt(typeInt: String?): TabTypeEnum? {
                return if (typeInt.isNullOrBlank()) null
                //if empty or blank, return null
                else {
                    values().find {
                        //match type then return, else return null
                        it.typeIntVal == typeInt
                    }
                }
            }

            fun parseTypeIntOrDef(typeInt: String?, def: TabTypeEnum = UNKNOWN): TabTypeEnum = parseTypeInt(typeInt) ?: def
        }
    }

    /**
     * An RN_PAGE tab is valid only if the router resolves pageUrl to an RNPageRoutingIntent. A
     * WEB_PAGE tab is valid only when pageUrl is non-blank.
     */
    val isValidDynamicTab: Boolean get() = when(tabTypeEnum){
        TabTypeEnum.RECOMMEND,
        TabTypeEnum.UNKNOWN -> false

        TabTypeEnum.ACTIVITIES,
        TabTypeEnum.RANKING -> true

        TabTypeEnum.RN_PAGE -> ObnotroRouter.handleUrl(pageUrl, true) is RNPageRoutingIntent
        TabTypeEnum.WEB_PAGE -> !pageUrl.isNullOrBlank()
    }

    /**
     * An unmatched or blank tabTypeValue becomes UNKNOWN, so the when above always has a branch to
     * take.
     */
    val tabTypeEnum: TabTypeEnum get() = TabTypeEnum.parseTypeIntOrDef(tabTypeValue)

    fun isHomepageRecommends(): Boolean = tabTypeEnum == TabTypeEnum.RECOMMEND
    fun isHomepageActivities(): Boolean = tabTypeEnum == TabTypeEnum.ACTIVITIES
    fun isHomepageRanking(): Boolean = tabTypeEnum == TabTypeEnum.RANKING
    fun isHomepageRNPage(): Boolean = tabTypeEnum == TabTypeEnum.RN_PAGE
    fun isHomepageWebPage(): Boolean = tabTypeEnum == TabTypeEnum.WEB_PAGE

    /**
     * The pair is returned only when both URLs are non-blank, so a tab with just one icon falls
     * back to showing its title.
     */
    fun getTabIcon(): Pair<String, String>? = if (!tabIconOff.isNullOrBlank() && !tabIconOn.isNullOrBlank()) tabIconOn to tabIconOff else null

    /**
     * Only an upper bound of 10 is applied, so smaller rates pass through unchanged.
     */
    val tabIconDisplayWidHeiRate: Float get() = min(tabIconRate, ICON_WID_HEI_MAX_RATE)

    companion object{
        private const val ICON_WID_HEI_MAX_RATE = 10f
        const val ICON_WID_HEI_DEF_RATE = 2.6666666666f

        // This returns null only when tabType is missing. A missing id or title becomes an empty
        // string, and a missing rate uses the default.
        fun mapFromEndpointModel(src: HomeRecomTabModel):HomepageTabUIData?{
            return HomepageTabUIData(
                tabId = src.tabId ?: "",
                tabTitle = src.tabTitle ?: "",
                tabIconOff = src.tabIconOff,
                tabIconOn = src.tabIconOn,
                tabIconRate = src.getImageTabImgWidHeiRate() ?: ICON_WID_HEI_DEF_RATE,
                tabTypeValue = src.tabType ?: return null,
                pageUrl = src.pageUrl,
                weight = src.getWeightInt(),
            )
        }

        // This tab has no icons, so the title view renders its text.
        fun createRecommendTab():HomepageTabUIData = HomepageTabUIData(
            tabId = "",
            tabTitle = "推荐",
            tabIconOff = null,
            tabIconOn = null,
            tabTypeValue = TabTypeEnum.RECOMMEND.typeIntVal,
            pageUrl = null,
            weight = 0
        )
    }

}
