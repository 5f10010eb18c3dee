/*
 * Maps a slot theme from the response into two lists: gift partitions, and mixed content items
 * that each carry pictures, texts and start and end points. Fields are copied one by one, with no
 * filtering, reordering or unit conversion of the time points, so list order and values match the
 * response.
 */
package com.priritia.sonkwoandroid.home.bean

import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeGiveAwayNewSlotTheme

data class GiveAwayNewTheme(
    val custom_free_gift: List<CustomFreeGift>? = null,
    val custom_mix: List<CustomMix>? = null,
){
    companion object{
        /**
         * A null source or a null list yields a null list rather than an empty one, so callers
         * must tell absent from empty.
         */
        fun mapFrom(src:LayoutHomeGiveAwayNewSlotTheme?): GiveAwayNewTheme {
            // 分区
            val customFreeGift = src?.customFreeGiftList?.map {
                CustomFreeGift(
                    area = it.area,
                    id = it.id,
                    label = it.label,
                )
            }
            // 内容
            val customMix = src?.customMixList?.map { bean ->
                CustomMix(
                    picture = bean.pictureList?.map { GiveAwayNewPicture(text = it.text) },
                    started_at_timestamp = bean.startTimePoint,
                    ended_at_timestamp = bean.endTimePoint,
                    text = bean.textList?.map { GiveAwayNewText(text = GiveAwayNewTextX(
                        chs = it.text?.chs,
                        cht = it.text?.cht,
                        en = it.text?.en,
                        default = it.text?.default,
                    )) }
                )
            }
            return GiveAwayNewTheme(custom_free_gift = customFreeGift, custom_mix = customMix)
        }
    }
}
