/*
 * Binds Steam review rows, one SteamReview each, filling in avatar, reviewer name, recommend flag,
 * play time in hours, body text, and the helpful and funny counts.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadCircleCrop
import com.priritia.R
import com.priritia.databinding.SteamReviewItemBinding
import com.priritia.sonkwoandroid.common.bean.SteamReview

class SteamReviewAdapter : BaseQuickAdapter<SteamReview, BaseDataBindingHolder<SteamReviewItemBinding>>(R.layout.steam_review_item) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<SteamReviewItemBinding>, item: SteamReview) {
        // A null avatar shows the default head image directly; otherwise the avatar is loaded
        // circle-cropped, with that same image as placeholder and error image.
        holder.dataBinding?.let { vb ->
            item.avatar?.let {
                vb.image.loadCircleCrop(it, false, R.drawable.base_info_head_img, R.drawable.base_info_head_img)
            } ?: run {
                vb.image.setImageResource(R.drawable.base_info_head_img)
            }
            vb.name.text = item.name ?: ""
            // likeStatus sets both the selected state of tvSuggest and its label, 推荐 when true and
            // 不推荐 when false.
            vb.tvSuggest.isSelected = item.likeStatus
            vb.tvSuggest.text = if (item.likeStatus) "推荐" else "不推荐"
            vb.playTime.text = "本帖游戏时长： " + item.playTime + "h"
            vb.content.text = item.content
            vb.useful.text = "觉得有用(" + item.helpful + ")"
            vb.funny.text = "觉得欢乐(" + item.funny + ")"
        }
    }
}
