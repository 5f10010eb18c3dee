/*
 * Pairs a list of ConsultImgBean with one of two item types for a multi-item list adapter.
 */
package com.obnotro.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ConsultBeanEntity(override val itemType: Int) : MultiItemEntity {

    companion object {
        const val SINGLE_IMG = 0
        const val THREE_MORE_IMG = 1
    }

    var data: List<ConsultImgBean> = arrayListOf()
}
