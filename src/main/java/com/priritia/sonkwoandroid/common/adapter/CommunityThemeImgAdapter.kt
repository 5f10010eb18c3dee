/*
 * Shows community post images, each loaded with Glide into a rounded image view. The item flagged
 * isMore also gets a "+N" overlay giving how many images lie behind it.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.priritia.R
import com.priritia.databinding.CommunityThemeImgItemBinding
import com.priritia.sonkwoandroid.common.bean.ImageMoreBean

class CommunityThemeImgAdapter :
    BaseQuickAdapter<ImageMoreBean, BaseDataBindingHolder<CommunityThemeImgItemBinding>>(R.layout.community_theme_img_item) {
    override fun convert(
        holder: BaseDataBindingHolder<CommunityThemeImgItemBinding>,
        item: ImageMoreBean
    ) {
        holder.dataBinding?.run {
            // A null url is loaded as an empty string, so the game_default placeholder applies;
            // corners are rounded by 4dp converted to pixels.
            Glide.with(context).load(item.url ?: "").placeholder(R.mipmap.game_default).apply(
                RequestOptions.bitmapTransform(RoundedCorners(dp2px(4f).toInt()))
            ).into(communityImg)
            // Both branches set visibility, so a recycled holder never keeps an old overlay; more
            // = 3 shows "+3".
            if (item.isMore) {
                tvMore.text="+${item.more}"
                tvMore.visibility = View.VISIBLE
            } else {
                tvMore.visibility = View.GONE
            }

        }
    }

}
