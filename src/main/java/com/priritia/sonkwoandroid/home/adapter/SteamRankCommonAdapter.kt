/*
 * Binds the rows of a ranking list whose items come as one of four bean types, all drawn into the
 * same data-bound item layout. convert picks a private extension method by the item's runtime
 * type. Each method fills the shared views in the same order: enabled state and dimming, cover
 * image, the type-specific middle area, the two price blocks, then the rank badge. Each method
 * sets visibility on both views of every shown-or-hidden pair, because a recycled row may still
 * hold the state of an item of another type. Items without a skuId stay in the list but are
 * disabled, dimmed and given greyed drawables.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.graphics.Paint
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.SteamRankCommonItemBinding
import com.priritia.sonkwoandroid.home.bean.RankGameDataList
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationList
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineList
import com.priritia.sonkwoandroid.home.bean.RankGameTimeList
import kotlin.math.roundToInt

/**
 * Holds no state of its own. The element type is Any so that four unrelated bean types can share
 * one adapter and one layout, with the branch chosen per item in convert.
 */
class SteamRankCommonAdapter :
    BaseQuickAdapter<Any, BaseDataBindingHolder<SteamRankCommonItemBinding>>(R.layout.steam_rank_common_item) {

    /**
     * The base adapter calls this to bind each row. If the holder has no data binding, the row is
     * left as it is. An item that is none of the four handled types throws
     * IllegalArgumentException, so only those types may go into the data list.
     */
    override fun convert(holder: BaseDataBindingHolder<SteamRankCommonItemBinding>, item: Any) {
        holder.dataBinding?.run {
            when (item) {
                is RankGameDataList -> {
                    //热销
                    this.getHotData(holder, item)
                }

                is RankGameOnlineList -> {
                    //在玩人数
                    this.getOnLineData(holder, item)
                }

                is RankGameTimeList -> {
                    //游玩时长
                    this.getTimeData(holder, item)
                }

                is RankGameEvaluationList -> {
                    //游戏评测
                    this.getEvaluationData(holder, item)
                }

                else -> {
                    //参数异常
                    throw IllegalArgumentException("参数异常")
                }
            }
        }
    }

    /**
     * Binds an evaluation-ranking row. It is the only branch that shows evaluateLayout and hides
     * amountTv, so it sets no trend drawable on amountTv.
     */
    private fun SteamRankCommonItemBinding.getEvaluationData(
        holder: BaseDataBindingHolder<SteamRankCommonItemBinding>,
        item: RankGameEvaluationList
    ) {
        // A missing skuId disables the whole row. The alpha on the next line reads the flag just
        // set: 1 when enabled and 0.35 when disabled.
        itemLayout.isEnabled = item.skuId != null
        itemLayout.alpha = if (itemLayout.isEnabled) 1f else 0.35f
        // A null image URL is passed on as an empty string instead of skipping the load.
        gameImg.loadNormal(item.image ?: "")
        goodEvaluatePercent.text = item.favorableRatePercent
        // The same percentage string feeds both the number shown and the text that
        // StringUtils.evaluateStr builds from it.
        goodEvaluateDetail.text =
            StringUtils.evaluateStr(item.favorableRatePercent)
        evaluateLayout.visibility = View.VISIBLE
        amountTv.visibility = View.GONE
        gameNameTv.text = item.name
        val obnotroPrice = item.obnotroPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        // The yuan sign is prefixed to the rounded price, and the length of the whole string sets
        // the span range below.
        val obnotroRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(obnotroPrice, 2, true)
        // The range passed covers the string's last two characters. For example, a six-character
        // string gives indices 4 to 6.
        TextSpanUtils.setText2BigSmall(
            obnotroCurrentPriceTxt,
            obnotroRealPriceRound,
            10,
            obnotroRealPriceRound.length - 2,
            obnotroRealPriceRound.length
        )
        // The list price is parsed by the same rule. A missing list price also ends as 0.0, and
        // the check below treats that as having no list price.
        val obnotroListPrice = item.obnotroListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0
        // The list price is formatted the same way but set as plain text, with no size span.
        obnotroOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(obnotroListPrice, 2, true))
        // Assigning the flags replaces the paint's whole flag set with strike-through alone,
        // instead of adding strike-through to the flags already set.
        obnotroOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // This check uses exact Double equality. Equal prices, or a list price of 0.0, hide both
        // the struck-through list price and the markdown label, so only a real gap shows them.
        // Prices that are both missing or empty both become 0.0 and count as equal.
        if (obnotroPrice == obnotroListPrice || obnotroListPrice == 0.0) {
            obnotroOrigPriceTxt.visibility = View.GONE
            obnotroDropTv.visibility = View.GONE
        } else {
            // A nonzero gap between the two prices gives the markdown, rounded to a whole percent.
            // Example: list 100.0 and price 75.0 give (100 - 75) / 100 * 100 = 25, shown as
            // "-25%". The list price is never 0.0 here, so the division stays finite.
            val obnotroDrop = ((obnotroListPrice - obnotroPrice) / obnotroListPrice * 100).roundToInt()
            obnotroDropTv.visibility = View.VISIBLE
            obnotroOrigPriceTxt.visibility = View.VISIBLE
            obnotroDropTv.text = "-%d%%".format(obnotroDrop)
        }
        // The second price block repeats the same parse, format and span steps for the steam price
        // fields and writes them into the other* views.
        val otherPrice = item.steamPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val otherRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(otherPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            otherCurrentPriceTxt,
            otherRealPriceRound,
            10,
            otherRealPriceRound.length - 2,
            otherRealPriceRound.length
        )
        val otherListPrice = item.steamListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0
            }
        } ?: 0.0
        otherOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(otherListPrice, 2, true))
        // The same strike-through assignment is applied to the second block's list-price view.
        otherOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Only equality hides this struck-through price. With a list price of 0.0 and a nonzero
        // price it stays visible, and this block has no markdown label.
        if (otherPrice == otherListPrice) {
            otherOrigPriceTxt.visibility = View.GONE
        } else {
            otherOrigPriceTxt.visibility = View.VISIBLE
        }
        // Orders 1 to 3 get a badge image, in its normal or greyed form depending on skuId. Any
        // other order, including 0 or negatives, is shown as plain number text. Each branch sets
        // both rankImg and rankTv, so a recycled row never shows both.
        when (item.order) {
            1 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_first_img
                    } else {
                        R.drawable.rank_first_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            2 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_second_img
                    } else {
                        R.drawable.rank_second_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            3 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_third_img
                    } else {
                        R.drawable.rank_third_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            else -> {
                rankImg.visibility = View.GONE
                rankTv.visibility = View.VISIBLE
                // For example, order 12 shows as "12" while the badge image is hidden.
                rankTv.text = "%d".format(item.order)
            }
        }
    }

    /**
     * Binds an online-player-count row. evaluateLayout is hidden, and amountTv shows the count
     * with a trend arrow.
     */
    private fun SteamRankCommonItemBinding.getOnLineData(
        holder: BaseDataBindingHolder<SteamRankCommonItemBinding>,
        item: RankGameOnlineList
    ) {
        itemLayout.isEnabled = item.skuId != null
        itemLayout.alpha = if (itemLayout.isEnabled) 1f else 0.35f
        gameImg.loadNormal(item.image ?: "")
        evaluateLayout.visibility = View.GONE
        // The count is shown as its toString text, with no grouping or units added.
        amountTv.text = item.onlineUsers.toString()
        amountTv.visibility = View.VISIBLE
        // Only the exact strings "up" and "down" match. Any other value, including null, falls to
        // the flat-line drawable.
        when (item.trending) {
            "up" -> {
                // The drawable goes in the right-hand slot. The zeros clear the left, top and
                // bottom slots, so this call also replaces any drawable left by an earlier
                // binding.
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_up
                    } else {
                        R.drawable.rank_up_unenable_img
                    },
                    0
                )
            }

            "down" -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_down
                    } else {
                        R.drawable.rank_down_unenable_img
                    },
                    0
                )
            }

            else -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_line
                    } else {
                        R.drawable.rank_line_unenable_img
                    },
                    0
                )
            }
        }
        gameNameTv.text = item.name
        // The obnotro prices are parsed the same way as in the evaluation row: null or empty gives
        // 0.0, and other text must parse as a number.
        val obnotroPrice = item.obnotroPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val obnotroRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(obnotroPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            obnotroCurrentPriceTxt,
            obnotroRealPriceRound,
            10,
            obnotroRealPriceRound.length - 2,
            obnotroRealPriceRound.length
        )
        val obnotroListPrice = item.obnotroListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0
        obnotroOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(obnotroListPrice, 2, true))
        obnotroOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // This uses the same rule as the evaluation row. For example, price 50.0 and list 200.0
        // differ, so both views show and the drop is (200 - 50) / 200 * 100 = 75, shown as "-75%".
        if (obnotroPrice == obnotroListPrice || obnotroListPrice == 0.0) {
            obnotroOrigPriceTxt.visibility = View.GONE
            obnotroDropTv.visibility = View.GONE
        } else {
            val obnotroDrop = ((obnotroListPrice - obnotroPrice) / obnotroListPrice * 100).roundToInt()
            obnotroDropTv.visibility = View.VISIBLE
            obnotroOrigPriceTxt.visibility = View.VISIBLE
            obnotroDropTv.text = "-%d%%".format(obnotroDrop)
        }
        // The steam price block follows the same steps as the evaluation row.
        val otherPrice = item.steamPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val otherRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(otherPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            otherCurrentPriceTxt,
            otherRealPriceRound,
            10,
            otherRealPriceRound.length - 2,
            otherRealPriceRound.length
        )
        val otherListPrice = item.steamListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0
            }
        } ?: 0.0
        otherOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(otherListPrice, 2, true))
        otherOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // As in the other rows, only equal steam prices hide the struck-through one. A zero list
        // price does not hide it.
        if (otherPrice == otherListPrice) {
            otherOrigPriceTxt.visibility = View.GONE
        } else {
            otherOrigPriceTxt.visibility = View.VISIBLE
        }
        // The badge mapping is the same as in the evaluation row. For example, order 4 hides
        // rankImg and shows "4" in rankTv.
        when (item.order) {
            1 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_first_img
                    } else {
                        R.drawable.rank_first_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            2 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_second_img
                    } else {
                        R.drawable.rank_second_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            3 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_third_img
                    } else {
                        R.drawable.rank_third_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            else -> {
                rankImg.visibility = View.GONE
                rankTv.visibility = View.VISIBLE
                rankTv.text = "%d".format(item.order)
            }
        }
    }

    /**
     * Binds a playtime row. It matches the online row, except that amountTv shows the bean's
     * playtime string instead of a count.
     */
    private fun SteamRankCommonItemBinding.getTimeData(
        holder: BaseDataBindingHolder<SteamRankCommonItemBinding>,
        item: RankGameTimeList
    ) {
        itemLayout.isEnabled = item.skuId != null
        itemLayout.alpha = if (itemLayout.isEnabled) 1f else 0.35f
        gameImg.loadNormal(item.image ?: "")
        evaluateLayout.visibility = View.GONE
        // The playtime is shown as given, so any units or formatting must already be in the
        // string.
        amountTv.text = item.playtime
        amountTv.visibility = View.VISIBLE
        // The trend mapping and the greyed variants for a missing skuId are the same as in the
        // online row.
        when (item.trending) {
            "up" -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_up
                    } else {
                        R.drawable.rank_up_unenable_img
                    },
                    0
                )
            }

            "down" -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_down
                    } else {
                        R.drawable.rank_down_unenable_img
                    },
                    0
                )
            }

            else -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_line
                    } else {
                        R.drawable.rank_line_unenable_img
                    },
                    0
                )
            }
        }
        // A null name becomes empty text, so a recycled row does not keep the previous game's
        // name.
        gameNameTv.text = item.name ?: ""
        // The parse rule is unchanged: null or empty gives 0.0, and nonnumeric text throws.
        val obnotroPrice = item.obnotroPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val obnotroRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(obnotroPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            obnotroCurrentPriceTxt,
            obnotroRealPriceRound,
            10,
            obnotroRealPriceRound.length - 2,
            obnotroRealPriceRound.length
        )
        val obnotroListPrice = item.obnotroListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0
        obnotroOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(obnotroListPrice, 2, true))
        obnotroOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // For example, price 99.0 and list 99.0 are equal, so the struck-through price and the
        // markdown label are both hidden.
        if (obnotroPrice == obnotroListPrice || obnotroListPrice == 0.0) {
            obnotroOrigPriceTxt.visibility = View.GONE
            obnotroDropTv.visibility = View.GONE
        } else {
            // For example, list 30.0 and price 20.0 give 10 / 30 * 100 = 33.33, which rounds to 33
            // and shows "-33%".
            val obnotroDrop = ((obnotroListPrice - obnotroPrice) / obnotroListPrice * 100).roundToInt()
            obnotroDropTv.visibility = View.VISIBLE
            obnotroOrigPriceTxt.visibility = View.VISIBLE
            obnotroDropTv.text = "-%d%%".format(obnotroDrop)
        }
        // The steam block uses the same parse and span steps as the obnotro block above it.
        val otherPrice = item.steamPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val otherRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(otherPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            otherCurrentPriceTxt,
            otherRealPriceRound,
            10,
            otherRealPriceRound.length - 2,
            otherRealPriceRound.length
        )
        val otherListPrice = item.steamListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0
            }
        } ?: 0.0
        otherOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(otherListPrice, 2, true))
        otherOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The strike-through steam list price is hidden only when the two steam prices are equal.
        if (otherPrice == otherListPrice) {
            otherOrigPriceTxt.visibility = View.GONE
        } else {
            otherOrigPriceTxt.visibility = View.VISIBLE
        }
        // Orders 1 to 3 load a badge drawable. Other orders show their number in rankTv.
        when (item.order) {
            1 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_first_img
                    } else {
                        R.drawable.rank_first_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            2 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_second_img
                    } else {
                        R.drawable.rank_second_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            3 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_third_img
                    } else {
                        R.drawable.rank_third_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            else -> {
                rankImg.visibility = View.GONE
                rankTv.visibility = View.VISIBLE
                rankTv.text = "%d".format(item.order)
            }
        }
    }

    /**
     * Binds a best-seller row. amountTv stays visible to carry the trend drawable but shows no
     * number.
     */
    private fun SteamRankCommonItemBinding.getHotData(
        holder: BaseDataBindingHolder<SteamRankCommonItemBinding>,
        item: RankGameDataList
    ) {
        itemLayout.isEnabled = item.skuId != null
        itemLayout.alpha = if (itemLayout.isEnabled) 1f else 0.35f
        gameImg.loadNormal(item.image ?: "")
        // A null name becomes empty text.
        gameNameTv.text = item.name ?: ""
        evaluateLayout.visibility = View.GONE
        amountTv.visibility = View.VISIBLE
        // The text is cleared because a recycled view may still hold a count or playtime from an
        // online or time row.
        amountTv.text = ""
        // As in the other rows, "up" and "down" pick arrows, and anything else picks the flat
        // line, in greyed form when skuId is null.
        when (item.trending) {
            "up" -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_up
                    } else {
                        R.drawable.rank_up_unenable_img
                    },
                    0
                )
            }

            "down" -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_down
                    } else {
                        R.drawable.rank_down_unenable_img
                    },
                    0
                )
            }

            else -> {
                amountTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (item.skuId != null) {
                        R.drawable.rank_line
                    } else {
                        R.drawable.rank_line_unenable_img
                    },
                    0
                )
            }
        }
        // The price parsing matches the other rows: null or empty gives 0.0, and other text must
        // be numeric.
        val obnotroPrice = item.obnotroPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val obnotroRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(obnotroPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            obnotroCurrentPriceTxt,
            obnotroRealPriceRound,
            10,
            obnotroRealPriceRound.length - 2,
            obnotroRealPriceRound.length
        )
        val obnotroListPrice = item.obnotroListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0
        obnotroOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(obnotroListPrice, 2, true))
        obnotroOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // For example, list 0.0 and price 10.0 take this branch because the list price is zero, so
        // the division below is never reached with a zero divisor.
        if (obnotroPrice == obnotroListPrice || obnotroListPrice == 0.0) {
            obnotroOrigPriceTxt.visibility = View.GONE
            obnotroDropTv.visibility = View.GONE
        } else {
            // For example, list 59.9 and price 29.95 give (59.9 - 29.95) / 59.9 * 100, which is
            // about 50 and shows as "-50%".
            val obnotroDrop = ((obnotroListPrice - obnotroPrice) / obnotroListPrice * 100).roundToInt()
            obnotroDropTv.visibility = View.VISIBLE
            obnotroOrigPriceTxt.visibility = View.VISIBLE
            obnotroDropTv.text = "-%d%%".format(obnotroDrop)
        }
        // The steam prices go through the same parse and span steps and are written into the
        // other* views.
        val otherPrice = item.steamPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0;
            }
        } ?: 0.0;
        val otherRealPriceRound =
            "¥" + StringUtils.getNumRoundValue(otherPrice, 2, true)
        TextSpanUtils.setText2BigSmall(
            otherCurrentPriceTxt,
            otherRealPriceRound,
            10,
            otherRealPriceRound.length - 2,
            otherRealPriceRound.length
        )
        val otherListPrice = item.steamListPrice?.let {
            if (it.isNotEmpty() && it.length > 0) {
                it.toDouble()
            } else {
                0.0
            }
        } ?: 0.0
        otherOrigPriceTxt.text =
            "¥%s".format(StringUtils.getNumRoundValue(otherListPrice, 2, true))
        otherOrigPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Equal steam prices hide the struck-through list price. A zero steam list price leaves it
        // shown.
        if (otherPrice == otherListPrice) {
            otherOrigPriceTxt.visibility = View.GONE
        } else {
            otherOrigPriceTxt.visibility = View.VISIBLE
        }
        // The badge mapping is the same for all four row types. Only the skuId check picks between
        // the normal and greyed images.
        when (item.order) {
            1 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_first_img
                    } else {
                        R.drawable.rank_first_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            2 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_second_img
                    } else {
                        R.drawable.rank_second_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            3 -> {
                rankImg.visibility = View.VISIBLE
                rankImg.loadNormal(
                    if (item.skuId != null) {
                        R.drawable.rank_third_img
                    } else {
                        R.drawable.rank_third_unenable_img
                    }
                )
                rankTv.visibility = View.GONE
            }

            else -> {
                rankImg.visibility = View.GONE
                rankTv.visibility = View.VISIBLE
                // Ranks beyond 3 show as number text, for example "10" for order 10.
                rankTv.text = "%d".format(item.order)
            }
        }
    }
}
