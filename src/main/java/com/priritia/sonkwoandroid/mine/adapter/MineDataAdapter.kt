/*
 * Binds PlatformBeanEntity rows into a multi-type list and picks each row's layout by itemType: -1
 * for an unbound or non-public platform card, 0 for Steam data and 1 for Epic. convert sends each
 * row to one of three binders, which look up views by id and fill or hide them from item.data.
 * convert does nothing for any other itemType.
 */
package com.priritia.sonkwoandroid.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.constans.PlatformBeanEntity
import com.priritia.R

class MineDataAdapter : BaseMultiItemQuickAdapter<PlatformBeanEntity, BaseViewHolder>(null) {

    /**
     * Each itemType must be registered with its layout here before rows of that type can be bound.
     */
    init {
        addItemType(-1, R.layout.mine_data_unbind_unpublic_item)
        addItemType(0, R.layout.mine_data_has_bind_steam_item)
        addItemType(1, R.layout.mine_date_had_bind_epic_item)
    }

    override fun convert(holder: BaseViewHolder, item: PlatformBeanEntity) {
        when (item.itemType) {
            -1 -> {
                unbindUI(holder, item)
            }
            0 -> {
                steamHolder(holder, item)

            }
            1 -> {
                epicHolder(holder, item)
            }
        }

    }

    private fun unbindUI(holder: BaseViewHolder, item: PlatformBeanEntity) {
        val layout = holder.itemView.findViewById<ConstraintLayout>(R.id.cant_layout)
        val tv = holder.itemView.findViewById<TextView>(R.id.mine_data_platform_name)
        val btn = holder.itemView.findViewById<TextView>(R.id.to_bind_tv)
        // When data is null, nothing is set, and the views keep whatever they last showed.
        item.data?.let {
            layout.setBackgroundResource(it.platformBg)
            // Only the exact lowercase "steam" gets the Steam label. Every other value, including
            // "Steam", shows Epic.
            val platName = if (it.platformName == "steam") "Steam" else "Epic"
            val str = String.format("%s用户数据", platName)
            tv.text = str
            // Unbound shows the bind prompt, and bound but not public shows the public prompt.
            // Bound and public falls back to the bind prompt text.
            if (!it.hasBind) {
                btn.text = context.getString(R.string.to_bind)
            } else if (!it.hasPublic) {
                btn.text = context.getString(R.string.to_public)
            } else {
                btn.text = context.getString(R.string.to_bind)
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    context.resources,
                    it.platformLogo,
                    null
                ), null, null, null
            )
        }
    }


    private fun steamHolder(holder: BaseViewHolder, item: PlatformBeanEntity) {
        val slideLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.steam_layout)
        slideLayout.visibility = View.VISIBLE
        val idTv = holder.itemView.findViewById<TextView>(R.id.steam_id_tv)
        val gameAmount = holder.itemView.findViewById<TextView>(R.id.game_amount)
        val gameEvaluate = holder.itemView.findViewById<TextView>(R.id.account_evaluate)
        // The ID line changes only when platformBg is non-zero. With zero, the id view keeps its
        // earlier state.
        item.data.platformBg.let {
            if (it != 0) {
                if (item.data.id.isNotEmpty()) {
                    idTv.visibility = View.VISIBLE
                    idTv.text = "Steam ID：${item.data.id}"
                } else {
                    idTv.visibility = View.GONE
                }
            }
        }

        if (item.data.gameAmount.isNotEmpty()) {
            gameAmount.visibility = View.VISIBLE
            gameAmount.text = item.data.gameAmount
        } else {
            // INVISIBLE, unlike GONE, keeps the view's space, so the neighbouring views do not
            // move.
            gameAmount.visibility = View.INVISIBLE
        }

        if (item.data.evaluate.isNotEmpty()) {
            gameEvaluate.visibility = View.VISIBLE
            gameEvaluate.text = item.data.evaluate
        } else {
            gameEvaluate.visibility = View.INVISIBLE
        }
        val time = holder.itemView.findViewById<TextView>(R.id.game_time)
        if (item.data.gameTime.isNotEmpty()) {
            time.visibility = View.VISIBLE
            // gameTime is a numeric string divided by ten, so "125" shows 12.5 and "120" shows
            // 12.0. A non-numeric string throws NumberFormatException.
            time.text = (item.data.gameTime.toDouble() / 10).toString()
        } else {
            time.visibility = View.INVISIBLE
        }
    }

    private fun epicHolder(holder: BaseViewHolder, item: PlatformBeanEntity) {
        val id = holder.itemView.findViewById<TextView>(R.id.epic_id_tv)
        // Unlike the Steam binder, this sets the text even when the id is empty, which leaves only
        // the prefix.
        id.text = "Epic ID: ${item.data.id}"

    }
}
