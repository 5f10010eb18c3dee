/*
 * Binds each GameAchievements item to one list row. Glide loads the game image with rounded
 * corners, then the name, play time and achievement progress are written to the row's views. The
 * achievements block is hidden when the item has no achievements. Otherwise it shows a count, a
 * percent and a progress bar, which switch to a selected state at 85 percent or more.
 */
package com.priritia.sonkwoandroid.bind.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.dp2px
import com.priritia.R
import com.priritia.databinding.BindGameInfoItemBinding
import com.priritia.sonkwoandroid.bind.bean.GameAchievements

class GameInfoAdapter :
    BaseQuickAdapter<GameAchievements, BaseDataBindingHolder<BindGameInfoItemBinding>>(
        R.layout.bind_game_info_item
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<BindGameInfoItemBinding>,
        item: GameAchievements
    ) {
        holder.dataBinding?.apply {
            Glide.with(context)
                .load(item.appImage ?: "")
                .placeholder(R.mipmap.game_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(2f).toInt())))
                .into(gameImg)
            gameName.text = item.appName
            // playTime is divided by 10 for display, so 25 shows as "2.5h"; zero is special-cased
            // so it reads "0h" rather than "0.0h".
            tvTime.text = if (item.playTime == 0) "0h" else "${(item.playTime.toDouble() / 10)}h"
            if (item.allAchievements == 0) {
                achievementsLayout.visibility = View.GONE

            } else {
                tvNum.text = String.format("%d/%d", item.achievementCount, item.allAchievements)
                // The percent is truncated: 17 of 20 gives 85 and turns on the selected state,
                // while 16 of 19 is 84.2 and shows 84%.
                val percent = (item.achievementCount.toDouble() / item.allAchievements * 100).toInt()
                iv.isSelected = percent >= 85
                tvPercent.text = "$percent%"
                progressBar.progress = percent
                progressBar.isSelected = percent >= 85
                achievementsLayout.visibility = View.VISIBLE
            }

        }
    }
}
