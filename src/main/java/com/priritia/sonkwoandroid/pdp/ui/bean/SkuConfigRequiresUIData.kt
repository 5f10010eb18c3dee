/*
 * Groups system requirement entries by their `kind` into one `OSPlatformBean` per platform. Both
 * factories take a non-empty requirement list and keep the distinct non-blank `kind` values in
 * first-seen order. For each kind they pass the first entry flagged `isMin` and the first flagged
 * `isRecommend` to `OSPlatformBean.fromModel`. They return null when the list is missing or empty,
 * or when no entry has a usable kind.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.ProductDetailJavaResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SystemRequirementInfo
import com.obnotro.base.dal.endpoints.main.response.multiSystemRequirementList
import com.obnotro.base.dal.endpoints.main.response.isMin
import com.obnotro.base.dal.endpoints.main.response.isRecommend

class SkuConfigRequiresUIData(
    val requirementInfoList: List<OSPlatformBean>

) {

    companion object {

        /**
         * An empty `skuProfile` list counts as missing, so the top-level list is tried next. If
         * both are null or empty, the method returns null.
         */
        fun mapFromSkuDetail(skuDetail: SkuDetailRubyResponse): SkuConfigRequiresUIData? {
            // 优先使用 skuProfile.multiSystemRequirementList
            val requirementList: List<SystemRequirementInfo> =
                skuDetail.skuProfile?.multiSystemRequirementList
                    ?.takeIf { it.isNotEmpty() }
                // fallback: skuDetail.multiSystemRequirementList
                ?: skuDetail.multiSystemRequirementList?.takeIf { it.isNotEmpty() }
                ?: return null

            // For example, entries (Windows, min), (Windows, recommend) and (Mac, min) give two
            // beans. Windows gets both entries, and Mac gets its min entry with recommend null.
            // Entries with a null or blank kind are dropped. An entry flagged neither way
            // contributes only its kind.
            val filteredList: List<OSPlatformBean> =
                requirementList
                    .mapNotNull { it.kind?.takeIf { kind -> kind.isNotBlank() } }
                    .distinct()
                    .map { kind ->
                        OSPlatformBean.fromModel(
                            osName = kind,
                            min = requirementList.firstOrNull {
                                // This compares with `==` on the raw kind, so kinds that differ
                                // only in case or spacing form separate groups.
                                it.kind == kind && it.isMin
                            },
                            recommend = requirementList.firstOrNull {
                                it.kind == kind && it.isRecommend
                            }
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?: return null

            return SkuConfigRequiresUIData(
                requirementInfoList = filteredList,
            )
        }

        /**
         * 从 ProductDetailJavaResponse.systemRequirement 构建配置要求
         */
        fun mapFromSkuDetailJava(productDetail: ProductDetailJavaResponse?): SkuConfigRequiresUIData? {
            // A null `productDetail` or an empty `systemRequirement` list returns null.
            val requirementList = productDetail?.systemRequirement?.takeIf { it.isNotEmpty() }
                ?: return null

            // This uses the same grouping and first-match selection as `mapFromSkuDetail`, applied
            // to the Java response's entries.
            val filteredList: List<OSPlatformBean> =
                requirementList
                    .mapNotNull { it.kind?.takeIf { kind -> kind.isNotBlank() } }
                    .distinct()
                    .map { kind ->
                        OSPlatformBean.fromModel(
                            osName = kind,
                            min = requirementList.firstOrNull {
                                it.kind == kind && it.isMin
                            },
                            recommend = requirementList.firstOrNull {
                                it.kind == kind && it.isRecommend
                            }
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                    ?: return null

            return SkuConfigRequiresUIData(
                requirementInfoList = filteredList,
            )
        }

    }

}
