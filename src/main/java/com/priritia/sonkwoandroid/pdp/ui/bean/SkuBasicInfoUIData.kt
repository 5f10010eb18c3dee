/*
 * Turns SKU and product detail responses into the display model for a product page's basic info
 * block: title, subtitle, tags and a list of labelled info rows. Each of the four companion
 * factories handles one response shape, and the two game factories build the same six rows, each
 * with a weight. Missing data becomes "--" placeholder rows, and the rows are then sorted by
 * weight. After construction, updateRankingTag may replace the mutable rankingTag, and
 * getDisplayTagList merges the platform tag, the ranking tag and the plain tags for display. The
 * SKU-contains helpers all read skuContainsList.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.constans.KeySourceEnum
import com.obnotro.base.dal.endpoints.forum.response.ProductDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuInRankingInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.getGameDeveloperOrgItems
import com.obnotro.base.dal.endpoints.forum.response.getGamePublisherOrgItems
import com.obnotro.base.dal.endpoints.forum.response.isGameDLC
import com.obnotro.base.dal.endpoints.forum.response.skuContainsNameCountPairList
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.activation
import com.obnotro.base.dal.endpoints.main.response.getGameTitleEn
import com.obnotro.base.dal.endpoints.main.response.pubDateFmtStr
import com.obnotro.base.dal.endpoints.main.response.getRankPosition
import com.obnotro.base.dal.endpoints.main.response.getRankingTagValid
import com.obnotro.base.dal.endpoints.main.response.title
import com.obnotro.base.dal.endpoints.main.response.isHotRank
import com.obnotro.base.dal.endpoints.main.response.isPopularRank
import com.obnotro.base.dal.endpoints.main.response.isSaleRank
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.DateUtil

/**
 * Display model for the basic info block. Only rankingTag, activationPlatformTag and
 * steamReviewInfo are var, so they can change after a factory builds the object; everything else
 * is fixed. The JvmName on isGameDLC makes the Java getter isGameDLC() rather than getIsGameDLC().
 */
class SkuBasicInfoUIData(
    val title: String,
    val subTitle: String,
    val tagList: List<TagBean>,
    var rankingTag: ITagBean? = null,
    var activationPlatformTag: ITagBean? = null,
    val infoList: List<InfoBean>,
    val skuContainsList: List<Pair<String, String>>? = null,
    val needShowPriceExchangeTip: Boolean = false,
    @get:JvmName("isGameDLC")
    val isGameDLC: Boolean = false,
) {

    /**
     * Common supertype so platform, ranking and plain tags can sit together in the single list
     * that getDisplayTagList returns.
     */
    interface ITagBean {
        val title: String
    }

    /**
     * The title defaults to the platform's own title, so a caller only has to pass the parsed
     * GamePlatformEnum.
     */
    class PlatformTag(val platform: GamePlatformEnum, override val title: String = platform.title) : ITagBean

    /**
     * The sale, hot and popular ranking tags have the same fields, but each is a distinct class so
     * the UI can tell them apart by type; each carries the ranking id that goes with its title.
     */
    class SaleRankTag(val rankingId: String, override val title: String) : ITagBean

    class HotRankTag(val rankingId: String, override val title: String) : ITagBean

    class PopularRankTag(val rankingId: String, override val title: String) : ITagBean

    /**
     * As a data class, two TagBeans are equal when both id and title match.
     */
    data class TagBean(val id: String = "", override val title: String) : ITagBean

    enum class InfoUITypeEnum {
        NORMAL, //普通
        HIGH_LIGHT, //高亮显示
        LINKABLE, //可点击进入主页
    }

    /**
     * infoKey is both the row label and the key the game factories search for, so repeated tags of
     * one kind merge into one row. infoValues is mutable so later values can be appended to an
     * existing row.
     */
    data class InfoBean(
        val infoId: String = "",
        val infoKey: String,
        val infoValues: MutableList<ValueBean>,
        val uiType: InfoUITypeEnum = InfoUITypeEnum.HIGH_LIGHT,
        // 值越小权重越大， 在最前面显示
        val weight: Int = 0,
    ) {
        /**
         * payload holds an org id or open-platform id for LINKABLE developer and publisher values;
         * the factories leave it null for the other rows.
         */
        class ValueBean(val value: String, val payload: String? = null)
    }

    /**
     * True only for a non-null, non-empty list that has either several pairs or a single pair
     * whose count parses to an int above 1. For example, [("A","3")] gives true, while [("A","1")]
     * and [("A","x")] give false.
     */
    val shouldShowSkuContains: Boolean get() = skuContainsList != null
            && skuContainsList.isNotEmpty()
            && (skuContainsList.size > 1 || skuContainsList.firstOrNull()?.second?.toIntOrNull()?.let { it > 1 } == true)

    /**
     * Joins the pairs with a full-width semicolon, so [("A","2"),("B","1")] gives "A x2；B x1". The
     * result is null when the list is null.
     */
    val skuContainsFmtStr get() = skuContainsList?.joinToString("；") { "${it.first} x${it.second}" }

    /**
     * Dialog form: a wider separator plus a trailing semicolon, so [("A","2"),("B","1")] gives "A
     * x2；   B x1；". Because the postfix is always appended, an empty list gives "；" rather than an
     * empty string.
     */
    fun getSkuContainsFmtStrInDialog() =
        skuContainsList?.joinToString(separator = "；   ", postfix = "；") { "${it.first} x${it.second}" }

    /**
     * Order is platform tag, then ranking tag, then the plain tags; a null platform or ranking tag
     * is simply left out.
     */
    fun getDisplayTagList(): List<ITagBean> = (activationPlatformTag?.let { listOf(it) } ?: emptyList()) +
            (rankingTag?.let { listOf(it) } ?: emptyList()) + tagList

    /**
     * None of the factories here set this, so it stays null unless a caller assigns it.
     */
    @Deprecated("v6.16.0 基础信息区域不再需要展示Steam点评信息，此数据废弃")
    var steamReviewInfo: SteamReviewInfoUIData? = null

    /**
     * Always overwrites rankingTag. A null response, or one where getRankingTagValid() is false,
     * clears it to null. When several rank flags are true, sale wins over hot and hot over
     * popular. A response with none of the flags set also gives null. A null rankId becomes an
     * empty string.
     */
    fun updateRankingTag(rankingInfoResponse: QuerySkuInRankingInfoResponse?) {
        rankingTag = rankingInfoResponse?.takeIf { it.getRankingTagValid() }
            ?.let {
                when {
                    it.isSaleRank -> SaleRankTag(
                        it.rankId.orEmpty(),
                        "销量榜 No.${it.getRankPosition()}"
                    )

                    it.isHotRank -> HotRankTag(it.rankId.orEmpty(), "热度榜 No.${it.getRankPosition()}")
                    it.isPopularRank -> PopularRankTag(
                        it.rankId.orEmpty(),
                        "人气榜 No.${it.getRankPosition()}"
                    )
                    else -> null
                }
            }
    }


    /**
     * Factories, one per response source; the caller picks the one that matches the SKU kind.
     */
    companion object {
        /**
         * Physical goods get only a title and a delivery subtitle. With no info rows or tags, and
         * an empty skuContainsList, shouldShowSkuContains is false for this result.
         */
        fun mapFromPhysicalSkuDetail(
            skuDetail: SkuDetailRubyResponse,
            productDetail: BaseProductRubyResponse<*>
        ): SkuBasicInfoUIData {
            // Prefers the chs name, then default, then an empty title.
            val title = skuDetail.physicalSkuName?.chs
                ?: skuDetail.physicalSkuName?.default
                ?: ""
            // Prefers the delivery entry for which isCHS() is true, then the one for which isDEF()
            // is true. orEmpty covers only the second chain, so a missing first match falls
            // through to it. The subtitle keeps its "配送方式：" prefix even when the name is empty.
            val deliveryMethod = productDetail.physicalDelivery
                ?.deliveryDetail
                ?.firstOrNull { it.isCHS() }
                ?.deliveryName
                ?:
                productDetail.physicalDelivery
                    ?.deliveryDetail
                    ?.firstOrNull { it.isDEF() }
                    ?.deliveryName
                    .orEmpty()

            return SkuBasicInfoUIData(
                title = title,
                subTitle = "配送方式：${deliveryMethod}",
                infoList = emptyList(),
                tagList = emptyList(),
                skuContainsList = emptyList()
            )
        }
        /**
         * Virtual SKUs get only a title and the contains list. The price exchange tip is shown
         * only when skuKeySource parses to FROM_THIRD_PARTY.
         */
        fun mapFromVirtualSkuDetail(skuDetail: SkuDetailJavaResponse): SkuBasicInfoUIData {
            return SkuBasicInfoUIData(
                title = skuDetail.skuName ?: "",
                subTitle = "",
                tagList = emptyList(),
                activationPlatformTag = null,
                infoList = emptyList(),
                skuContainsList = skuDetail.skuContainsNameCountPairList(),
                needShowPriceExchangeTip = KeySourceEnum.parseValue(skuDetail.skuKeySource) == KeySourceEnum.FROM_THIRD_PARTY
            )
        }

        /**
         * Builds the full game model from the Ruby-style responses. The activation and
         * publish-time rows are always added first; the four rows built from spuTagList follow,
         * each with a "--" placeholder when no matching tag exists.
         */
        fun mapFromSkuDetail(
            skuDetail: SkuDetailRubyResponse,
            productDetail: BaseProductRubyResponse<*>
        ): SkuBasicInfoUIData {
            val title = skuDetail.title.orEmpty()
            val subTitle = skuDetail.getGameTitleEn()
            // A null activation becomes "--", and that "--" is still passed through htmlToString.
            val activateMethodStr = StringUtils.htmlToString(skuDetail.activation ?: "--")
            // The platform tag is added only when keyType parses to a GamePlatformEnum.
            val activationPlatformTag = GamePlatformEnum.parseKey(skuDetail.keyType)
                ?.let { PlatformTag(it) }
            // "--" when no timestamp is present, empty when it cannot be formatted
            val publishTimeFmtStr = (skuDetail.skuProfile?.pubDateFmtStr
                ?.takeIf { it.isNotBlank() }
                ?: skuDetail.publishTimeSec
                    ?.let {
                        // A non-numeric publishTimeSec is passed on as 0 rather than skipped. Any
                        // result that does not have exactly three parts becomes an empty string.
                        DateUtil.tryTimestampToYMD(it.toLongOrNull() ?: 0)
                            ?.takeIf { it.size == 3 }
                            ?.let { "${it[0]}年${it[1]}月${it[2]}日" }
                            ?: ""
                    }
                ?: "--")

            var tagList: MutableList<TagBean> = mutableListOf()
            // Insertion order does not matter, because the list is sorted by weight before it is
            // returned; sortedBy is stable, so rows with equal weight keep their order.
            var infoList = mutableListOf(
                InfoBean(
                    infoKey = "激活方式",
                    infoValues = mutableListOf(InfoBean.ValueBean(activateMethodStr)),
                    uiType = InfoUITypeEnum.HIGH_LIGHT,
                    weight = 0,
                ),
                InfoBean(
                    infoKey = "发布时间",
                    infoValues = mutableListOf(InfoBean.ValueBean(publishTimeFmtStr)),
                    weight = 1,
                ),
            )
            // Game tags become plain TagBeans in tagList, not info rows.
            if (productDetail.spuTagList?.any { it.isGameTag } == true) {
                productDetail.spuTagList
                    ?.filter { it.isGameTag }
                    ?.forEach {
                        tagList.add(TagBean(id = it.tagId.orEmpty(), title = it.name))
                    }
            }

            // The first developer tag creates a LINKABLE row whose infoId is that tag's id; later
            // developer tags only append values to the same row. The let branch returns add()'s
            // Boolean, which is non-null, so run only runs when find returns null. Inside run, it
            // is again the tag from forEach.
            if (productDetail.spuTagList?.any { it.isDeveloperTag } == true) {
                productDetail.spuTagList
                    ?.filter { it.isDeveloperTag }
                    ?.forEach {
                        val value = InfoBean.ValueBean(it.name, payload = it.openPlatformId)
                        infoList.find { it.infoKey == "开发商" }?.let {
                            it.infoValues.add(value)
                        } ?: run {
                            infoList.add(
                                InfoBean(
                                    infoId = it.tagId.orEmpty(),
                                    infoKey = "开发商",
                                    infoValues = mutableListOf(value),
                                    uiType = InfoUITypeEnum.LINKABLE,
                                    weight = 2
                                )
                            )
                        }
                    }
            } else {
                // With no developer tag, the row is a plain HIGH_LIGHT "--" with no payload, so
                // there is nothing to link to.
                infoList.add(
                    InfoBean(
                        infoKey = "开发商",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        uiType = InfoUITypeEnum.HIGH_LIGHT,
                        weight = 2,
                    )
                )
            }

            // OS rows keep the default HIGH_LIGHT uiType and carry no payload; only the first OS
            // tag's id becomes the infoId.
            if (productDetail.spuTagList?.any { it.isOSTag } == true) {
                productDetail.spuTagList
                    ?.filter { it.isOSTag }
                    ?.forEach {
                        val value = InfoBean.ValueBean(it.name)
                        infoList.find { it.infoKey == "支持系统" }?.let {
                            it.infoValues.add(value)
                        } ?: run {
                            infoList.add(
                                InfoBean(
                                    infoId = it.tagId.orEmpty(),
                                    infoKey = "支持系统",
                                    infoValues = mutableListOf(value),
                                    weight = 3
                                )
                            )
                        }
                    }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "支持系统",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        weight = 3,
                    )
                )
            }

            // The same merge-or-create pattern as for developers, at weight 4, with openPlatformId
            // as each value's payload.
            if (productDetail.spuTagList?.any { it.isPublisherTag() } == true) {
                productDetail.spuTagList
                    ?.filter { it.isPublisherTag() }
                    ?.forEach {
                        val value = InfoBean.ValueBean(it.name, payload = it.openPlatformId)
                        infoList.find { it.infoKey == "发行商" }?.let {
                            it.infoValues.add(value)
                        } ?: run {
                            infoList.add(
                                InfoBean(
                                    infoId = it.tagId.orEmpty(),
                                    infoKey = "发行商",
                                    infoValues = mutableListOf(value),
                                    uiType = InfoUITypeEnum.LINKABLE,
                                    weight = 4,
                                )
                            )
                        }
                    }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "发行商",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        uiType = InfoUITypeEnum.HIGH_LIGHT,
                        weight = 4,
                    )
                )
            }
            // Languages follow the OS pattern at weight 5, with no payload.
            if (productDetail.spuTagList?.any { it.isLanguageTag } == true) {
                productDetail.spuTagList
                    ?.filter { it.isLanguageTag }
                    ?.forEach {
                        val value = InfoBean.ValueBean(it.name)
                        infoList.find { it.infoKey == "游戏语言" }?.let {
                            it.infoValues.add(value)
                        } ?: run {
                            infoList.add(
                                InfoBean(
                                    infoId = it.tagId.orEmpty(),
                                    infoKey = "游戏语言",
                                    infoValues = mutableListOf(value),
                                    weight = 5,
                                )
                            )
                        }
                    }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "游戏语言",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        weight = 5,
                    )
                )
            }
            // After sorting, the rows read activation (0), publish time (1), developer (2), OS
            // (3), publisher (4), language (5). skuContainsList stays null and the price tip stays
            // false.
            return SkuBasicInfoUIData(
                title = title,
                subTitle = subTitle,
                tagList = tagList,
                activationPlatformTag = activationPlatformTag,
                infoList = infoList.sortedBy { it.weight },
            )
        }

        /**
         * The Java-response counterpart of mapFromSkuDetail. productDetail may be null: then
         * tagList stays empty and the language row falls back to "--".
         */
        fun mapFromGameSkuDetailJava(
            skuDetail: SkuDetailJavaResponse,
            productDetail: ProductDetailJavaResponse?
        ): SkuBasicInfoUIData {
            val title = skuDetail.skuName.orEmpty()
            val subTitle = skuDetail.skuNameEn.orEmpty()
            // Unlike the Ruby path, a null activationRichStr becomes "--" directly, without
            // htmlToString.
            val activateMethodStr = skuDetail.activationRichStr?.let { StringUtils.htmlToString(it) } ?: "--"
            val activationPlatformTag = GamePlatformEnum
                .parseKeyInt(skuDetail.skuKeyTypeIntVal)
                ?.let { PlatformTag(it) }
            // "--" when no timestamp is present, empty when it cannot be formatted
            val publishTimeFmtStr = skuDetail.publishTimeFmtStr
                ?.takeIf { it.isNotBlank() }
                ?: skuDetail.publishTimeMs
                    ?.let {
                        // A publishTimeMs that getToTimestampInMs cannot convert is passed on as
                        // 0L; any result without exactly three parts becomes an empty string.
                        DateUtil.tryTimestampToYMD(it.getToTimestampInMs() ?: 0L)
                            ?.takeIf { it.size == 3 }
                            ?.let { "${it[0]}年${it[1]}月${it[2]}日" }
                            ?: ""
                    }
                ?: "--"

            val tagList: MutableList<TagBean> = mutableListOf()
            val infoList = mutableListOf(
                InfoBean(
                    infoKey = "激活方式",
                    infoValues = mutableListOf(InfoBean.ValueBean(activateMethodStr)),
                    uiType = InfoUITypeEnum.HIGH_LIGHT,
                    weight = 0,
                ),
                InfoBean(
                    infoKey = "发布时间",
                    infoValues = mutableListOf(InfoBean.ValueBean(publishTimeFmtStr)),
                    weight = 1,
                ),
            )
            // Developer rows come from org items. A null or empty list produces the "--"
            // placeholder row.
            val developerTags = skuDetail.getGameDeveloperOrgItems()
            if (!developerTags.isNullOrEmpty()) {
                developerTags
                    .forEach {
                        val value = InfoBean.ValueBean(it.orgName.orEmpty(), payload = it.orgId)
                        // When the row already exists, the safe-call chain ends in add()'s
                        // non-null Boolean, so the elvis adds a new row only when find returns
                        // null. The new row takes the first org's id as its infoId.
                        infoList.find { it.infoKey == "开发商" }?.infoValues?.add(value)
                            ?: infoList.add(
                                InfoBean(
                                    infoId = it.orgId.orEmpty(),
                                    infoKey = "开发商",
                                    infoValues = mutableListOf(value),
                                    uiType = InfoUITypeEnum.LINKABLE,
                                    weight = 2
                                )
                            )
                    }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "开发商",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        uiType = InfoUITypeEnum.HIGH_LIGHT,
                        weight = 2,
                    )
                )
            }

            // Every product tag is copied into tagList without filtering; a null id or name
            // becomes an empty string.
            productDetail?.tagList?.forEach {
                tagList.add(TagBean(id = it.tagId.orEmpty(), title = it.tagName.orEmpty()))
            }
            // OS values are plain strings, so these rows have no infoId and no payload.
            val supportedOSList = skuDetail.supportedOSList
            if (!supportedOSList.isNullOrEmpty()) {
                supportedOSList.forEach {
                    val value = InfoBean.ValueBean(it)
                    infoList.find { it.infoKey == "支持系统" }?.infoValues?.add(value)
                        ?: infoList.add(
                            InfoBean(
                                infoKey = "支持系统",
                                infoValues = mutableListOf(value),
                                weight = 3
                            )
                        )
                }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "支持系统",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        weight = 3,
                    )
                )
            }

            // Same merge-or-create pattern as for developers, at weight 4 with LINKABLE values.
            val publisherTags = skuDetail.getGamePublisherOrgItems()
            if (!publisherTags.isNullOrEmpty()) {
                publisherTags
                    .forEach {
                        val value = InfoBean.ValueBean(it.orgName.orEmpty(), payload = it.orgId)
                        infoList.find { it.infoKey == "发行商" }?.infoValues?.add(value)
                            ?: infoList.add(
                                InfoBean(
                                    infoId = it.orgId.orEmpty(),
                                    infoKey = "发行商",
                                    infoValues = mutableListOf(value),
                                    uiType = InfoUITypeEnum.LINKABLE,
                                    weight = 4,
                                )
                            )
                    }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "发行商",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        uiType = InfoUITypeEnum.HIGH_LIGHT,
                        weight = 4,
                    )
                )
            }

            // The null-safe check means a null productDetail takes the "--" branch. Otherwise the
            // first language's languageId becomes the row's infoId.
            if (!productDetail?.supportedLanguageList.isNullOrEmpty()) {
                productDetail?.supportedLanguageList?.forEach {
                    val value = InfoBean.ValueBean(it.name.orEmpty())
                    infoList.find { it.infoKey == "游戏语言" }?.infoValues?.add(value)
                        ?: infoList.add(
                            InfoBean(
                                infoId = it.languageId.orEmpty(),
                                infoKey = "游戏语言",
                                infoValues = mutableListOf(value),
                                weight = 5,
                            )
                        )
                }
            } else {
                infoList.add(
                    InfoBean(
                        infoKey = "游戏语言",
                        infoValues = mutableListOf(InfoBean.ValueBean("--")),
                        weight = 5,
                    )
                )
            }
            // The same weight order as mapFromSkuDetail applies. In addition, isGameDLC is taken
            // from the SKU response.
            return SkuBasicInfoUIData(
                title = title,
                subTitle = subTitle,
                tagList = tagList,
                activationPlatformTag = activationPlatformTag,
                infoList = infoList.sortedBy { it.weight },
                isGameDLC = skuDetail.isGameDLC()
            )
        }
    }
}
