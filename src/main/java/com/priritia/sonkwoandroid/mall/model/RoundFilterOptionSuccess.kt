/*
 * Turns a filter-tag response into filter groups and posts them as a success state on the
 * filter-option event. The groups come in a fixed order: one company group, then one game group,
 * both non-exclusive, then one exclusive group for each parent category. Each tag takes the value
 * of its first name, and tags whose names are null or empty are skipped. The response must be a
 * PeriTagBean, or the cast throws.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.mall.bean.Category
import com.priritia.sonkwoandroid.mall.bean.CheckState
import com.priritia.sonkwoandroid.mall.bean.PeriTagBean
import com.priritia.sonkwoandroid.mall.bean.TagBean
import com.priritia.sonkwoandroid.mall.bean.TagData

internal fun ObnotroMallCommonModel.roundFilterOptionSuccess(response: HttpResponse?) {
    val resBean = response as PeriTagBean
    val listOption = mutableListOf<TagBean>()

    val companyOption = TagBean(checkState = CheckState.IS_NOT_EXCLUSION)
    resBean.company_tags?.forEach {
        // A null names list gives null here, which is not true, so null and empty name lists are
        // skipped alike.
        if (it.names?.isNotEmpty() == true) {
            val bean = TagData(name = it.names[0].value, id = it.id, isCheck = false)
            companyOption.listData.add(bean)
        }
    }
    companyOption.title = "品牌"
    companyOption.cate = "peri"
    companyOption.type = "company"
    listOption.add(companyOption)

    val platformOption = TagBean(checkState = CheckState.IS_NOT_EXCLUSION)
    resBean.game_tags?.forEach {
        if (it.names?.isNotEmpty() == true) {
            val bean = TagData(name = it.names[0].value, id = it.id, isCheck = false)
            platformOption.listData.add(bean)
        }
    }
    platformOption.title = "游戏"
    platformOption.cate = "peri"
    platformOption.type = "game"
    listOption.add(platformOption)

    val listGlobalParent: MutableList<Category> = mutableListOf()
    val listGlobalChildren: MutableList<Category> = mutableListOf()

    // Categories with a parent_id become children and all others become group heads, so a child
    // whose parent_id matches no head ends up in no group.
    resBean.categories?.forEach {
        if (it.parent_id != null) listGlobalChildren.add(it) else listGlobalParent.add(it)
    }

    // Each head scans every child, so for parents 1 and 2 with children whose parent_ids are 1, 2
    // and 2, group 1 gets one tag and group 2 gets two.
    listGlobalParent.forEach { itParent ->
        val option = TagBean(checkState = CheckState.IS_EXCLUSION)
        val mIndexes: IntArray = (listGlobalChildren.indices).toList().toIntArray()
        mIndexes.forEach { mIndex ->
            if (itParent.id == listGlobalChildren[mIndex].parent_id) {

                listGlobalChildren[mIndex].names?.let {
                    if (it.isNotEmpty()) {
                        val tagData = TagData(
                            name = it[0].value,
                            id = listGlobalChildren[mIndex].id,
                            parentId = itParent.id,
                            isCheck = false
                        )
                        option.listData.add(tagData)
                    }
                }
            }
        }
        // A head without names keeps the title TagBean gives it by default.
        itParent.names?.let {
            if (it.isNotEmpty())
                option.title = it[0].value
        }
        option.cate = "peri"
        option.type = "category"
        // The group id carries the parent category id, which each child tag also holds as
        // parentId.
        option.id = itParent.id
        listOption.add(option)
    }

    filterOptionDataEvent.postValue(
        UIState.OnBizSuccess(listOption)
    )


}
