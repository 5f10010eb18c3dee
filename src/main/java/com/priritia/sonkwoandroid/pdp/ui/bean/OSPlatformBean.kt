/*
 * Builds the system requirements shown for one operating system. fromModel turns two nullable
 * SystemRequirementInfo objects, minimum and recommended, into ordered lists of label/value rows,
 * adding a row only for fields that are non-null. It then wraps both lists with the OS name. The
 * has* flags tell the UI whether a column has any rows, and osNameFmt maps platform codes to
 * display names.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.response.SystemRequirementInfo
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class OSPlatformBean (
    val osName: String,
    val minConfig: List<ItemBean>,
    val recommendConfig: List<ItemBean>
) : UIBeanObject() {

    /**
     * False when fromModel got a null min or one with every listed field null, because the list is
     * then empty.
     */
    val hasMinimumConfigs: Boolean
        get() = minConfig.isNotEmpty()

    val hasRecommendConfigs: Boolean
        get() = recommendConfig.isNotEmpty()

    val osNameFmt: String
        get() {
            // Matching is exact and case-sensitive. "1" and "osx" both give "Mac", but "OSX" or
            // "macos" fall to else and are returned unchanged.
            return when (osName) {
                "0", "windows"-> "Windows"
                "1", "osx" -> "Mac"
                "2", "linux" -> "Linux"
                else -> osName
            }
        }

    /**
     * payload defaults to null, and fromModel never sets it.
     */
    class ItemBean (
        val key: String,
        val value: String,
        val payload: String? = null
    )

    companion object {

        fun fromModel(
            osName: String,
            min: SystemRequirementInfo?,
            recommend: SystemRequirementInfo?
        ): OSPlatformBean {

            // The row order is fixed by the order of the statements below: os, cpu, ram, graphic,
            // soundCard, dxVersion, hdd, others, note. A null field is skipped, not shown blank,
            // so input with only cpu and ram gives exactly two rows.
            val minRecons = arrayListOf<ItemBean>()
            min?.os?.let {
                minRecons.add(ItemBean("操作系统", it))
            }
            min?.cpu?.let {
                minRecons.add(ItemBean("处理器", it))
            }
            min?.ram?.let {
                minRecons.add(ItemBean("内存", it))
            }
            min?.graphic?.let {
                minRecons.add(ItemBean("图形", it))
            }
            min?.soundCard?.let {
                minRecons.add(ItemBean("声卡", it))
            }
            min?.dxVersion?.let {
                minRecons.add(ItemBean("DirectX版本", it))
            }
            min?.hdd?.let {
                minRecons.add(ItemBean("硬盘", it))
            }
            min?.others?.let {
                minRecons.add(ItemBean("其他", it))
            }
            min?.note?.let {
                minRecons.add(ItemBean("附注事项", it))
            }

            // Uses the same labels and order as the minimum list. The two lists can still differ
            // in length, because each skips its own null fields, so row i of one need not match
            // row i of the other.
            val recommendRecons = arrayListOf<ItemBean>()
            recommend?.os?.let {
                recommendRecons.add(ItemBean("操作系统", it))
            }
            recommend?.cpu?.let {
                recommendRecons.add(ItemBean("处理器", it))
            }
            recommend?.ram?.let {
                recommendRecons.add(ItemBean("内存", it))
            }
            recommend?.graphic?.let {
                recommendRecons.add(ItemBean("图形", it))
            }
            recommend?.soundCard?.let {
                recommendRecons.add(ItemBean("声卡", it))
            }
            recommend?.dxVersion?.let {
                recommendRecons.add(ItemBean("DirectX版本", it))
            }
            recommend?.hdd?.let {
                recommendRecons.add(ItemBean("硬盘", it))
            }
            recommend?.others?.let {
                recommendRecons.add(ItemBean("其他", it))
            }
            recommend?.note?.let {
                recommendRecons.add(ItemBean("附注事项", it))
            }

            return OSPlatformBean(
                osName,
                minRecons,
                recommendRecons
            )
        }
    }
}
