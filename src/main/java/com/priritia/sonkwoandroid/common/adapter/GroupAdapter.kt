/*
 * Declares an adapter over CommunityGroupData items using the sku_review_item binding layout. Its
 * convert sets nothing on the binding, so rows show only what the inflated layout itself holds.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.bean.CommunityGroupData
import com.priritia.R
import com.priritia.databinding.SkuReviewItemBinding

class GroupAdapter : BaseQuickAdapter<CommunityGroupData, BaseDataBindingHolder<SkuReviewItemBinding>>(R.layout.sku_review_item) {
    override fun convert(holder: BaseDataBindingHolder<SkuReviewItemBinding>, item: CommunityGroupData) {

    }
}
