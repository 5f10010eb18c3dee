/*
 * Binds steam_rank_common_item rows from a list typed as Any. Only RankGameDataList items are
 * accepted, and any other type throws IllegalArgumentException when its row is bound.
 */
package com.priritia.sonkwoandroid.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SteamRankCommonItemBinding
import com.priritia.sonkwoandroid.home.bean.RankGameDataList

/**
 * steam热玩游戏
 */
class SteamGameHotAdapter(private val adapterPos: Int = 0) :
    BaseQuickAdapter<Any, BaseDataBindingHolder<SteamRankCommonItemBinding>>(
        R.layout.steam_rank_common_item
    ) {
    /**
     * Types are checked only at bind time, so a wrong item raises the error only when its row is
     * bound, not when it is added.
     */
    override fun convert(holder: BaseDataBindingHolder<SteamRankCommonItemBinding>, item: Any) {
        when (item) {
            is RankGameDataList -> {
            }
            else -> {
                throw IllegalArgumentException("参数异常")
            }
        }
    }

    private fun getHotData(data: RankGameDataList) {
    }
}
