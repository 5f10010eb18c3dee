/*
 * Turns a SKU price-history response into what HistoryPriceChartView draws: axis ticks, step-line
 * points and highlight points for an obnotro price series and a steam price series.
 * mapFromHistoryPriceResponse is the only entry point. It keeps valid past points from both lists
 * and clips them to the chosen TimeRangeTabEnum window. From the combined data it builds a monthly
 * x axis and a y axis of up to five ticks. It then expands each series into step points and picks
 * each series' latest and lowest entries. The two private helpers turn cent amounts into yuan
 * label text.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.HistoryTimePointPriceModel
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.obnotro.base.dal.endpoints.forum.response.getTimePointStamp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getTimeStampPerMonthsUntilNow
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.pdp.ui.kit.game.HistoryPriceChartView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Plain holder for one chart state; every field but currentSalePrice defaults to null and is
 * filled only by mapFromHistoryPriceResponse. yList is ordered from the highest tick down to zero.
 */
class SkuHistoryPriceUIDataV2(

    var xList: List<HistoryPriceChartView.AxisItemData>? = null,
    var yList: List<HistoryPriceChartView.AxisItemData>? = null,

    var my_obnotro_list: List<HistoryPriceChartView.PointValue>? = null,
    var obnotroCurrentPricePoint: HistoryPriceChartView.PointValue? = null,
    var obnotroMinPricePoint: HistoryPriceChartView.PointValue? = null,

    var my_steam_app_list: List<HistoryPriceChartView.PointValue>? = null,
    var steamCurrentPricePoint: HistoryPriceChartView.PointValue? = null,
    var steamMinPricePoint: HistoryPriceChartView.PointValue? = null,

    val currentSalePrice: String,

    ) {
    /**
     * months sets how many monthly stamps the x axis asks for. days sets how far back a
     * carried-over starting point is placed. The steam window filters use their own literal day
     * counts rather than days, and TOW_YEAR applies no window at all.
     */
    enum class TimeRangeTabEnum(val title: String, val months: Int, val days: Int) {
        HALF_YEAR("6个月", 6, 180), ONE_YEAR("12个月", 12, 365), TOW_YEAR("24个月", 24, 730)
    }

    companion object {
        /**
         * Truncates rather than rounds, so 1999 cents gives "19.99" and 12345 gives "123.45"; any
         * exception yields an empty string. Used for point labels.
         */
        private fun getPriceCentToYuan(cents: Long): String {
            return try {
                BigDecimal(cents.toString())
                    .divide(BigDecimal("100"), 2, RoundingMode.DOWN)
                    .toPlainString()
            } catch (_: Exception) {
                ""
            }
        }

        /**
         * Drops the fraction by truncation, so 12348 cents gives "123" and 99 cents gives "0".
         * Used for y-axis tick labels.
         */
        private fun getPriceCentToYuanWithoutDecimal(cents: Long): String {
            return try {
                BigDecimal(cents.toString())
                    .divide(BigDecimal("100"), 0, RoundingMode.DOWN)
                    .toPlainString()
            } catch (_: Exception) {
                ""
            }
        }

        /**
         * Returns null when neither series has a point in range. Otherwise it returns a fully
         * built chart state. The clock is read once, so every window check and synthetic stamp in
         * one call uses the same now.
         */
        fun mapFromHistoryPriceResponse(
            tabEnum: TimeRangeTabEnum, historyPriceResponse: QuerySkuHistoryPriceResponse, currentSalePrice: String
        ): SkuHistoryPriceUIDataV2? {
            val currentTimeStamp = getDeviceTimeMs()
            // Window ages are measured from one day before now. With the 180-day limit, points up
            // to 181 days old are kept.
            val startTimeStamp = currentTimeStamp - 24 * 60 * 60 * 1000L

            // Only entries whose price parses as a Long and whose stamp is at least 1 and before
            // now survive. This is why later price parsing never falls back in practice.
            val obnotroPrice =
                historyPriceResponse.obnotroPrice?.filter { it.priceInCent?.toLongOrNull() != null && it.getTimePointStamp() in 1 until currentTimeStamp }

            // Obnotro prices are only charted for the half-year range
            val obnotroList = when (tabEnum) {
                // The obnotro series exists only for the half-year tab. ONE_YEAR and TOW_YEAR make
                // obnotroList null, so that series, its current point and its min point come out
                // empty or null.
                TimeRangeTabEnum.HALF_YEAR -> obnotroPrice?.toMutableList()?.filter { startTimeStamp - it.getTimePointStamp() <= 180 * 24 * 60 * 60 * 1000L }
                TimeRangeTabEnum.ONE_YEAR -> null
                TimeRangeTabEnum.TOW_YEAR -> null
            }?.toMutableList()?.apply {
                // The first kept entry is taken as the window's earliest. Entries are used in the
                // order received and never sorted. With an empty window this falls back to now.
                val tempStamp = this.firstOrNull()?.getTimePointStamp() ?: currentTimeStamp

                // 找到最接近 tempStamp 且小于 tempStamp 的时间点
                val closest = obnotroPrice?.filter { it.getTimePointStamp() < tempStamp }?.minByOrNull {
                        tempStamp - it.getTimePointStamp()
                    }

                // Prepends a carried-over point only when its price differs from the first kept
                // entry, so an unchanged price adds no extra step. With an empty window, the
                // latest older entry becomes the sole point.
                if (closest != null && closest.priceInCent != this.firstOrNull()?.priceInCent
                        ?: "") {
                    // The synthetic point sits days before now, for example now minus 180 days on
                    // the half-year tab. The line then starts at the window edge with the earlier
                    // price.
                    this.add(
                        0, HistoryTimePointPriceModel(
                            (currentTimeStamp - 24 * 60 * 60 * 1000L * tabEnum.days).toString(), closest.priceInCent
                        )
                    )
                }
            }?.toList()

            // Same validity filter as the obnotro list: a parseable price and a stamp in [1, now).
            val steamPrice = historyPriceResponse.steamPrice?.filter { it.priceInCent?.toLongOrNull() != null && it.getTimePointStamp() in 1 until currentTimeStamp }

            val steamList = when (tabEnum) {
                // Same window rule as obnotro, for example a point 200 days old is dropped on
                // HALF_YEAR but kept on ONE_YEAR.
                TimeRangeTabEnum.HALF_YEAR -> steamPrice?.filter { startTimeStamp - it.getTimePointStamp() <= 180 * 24 * 60 * 60 * 1000L }
                TimeRangeTabEnum.ONE_YEAR -> steamPrice?.filter { startTimeStamp - it.getTimePointStamp() <= 365 * 24 * 60 * 60 * 1000L }
                // The two-year tab keeps every valid steam entry regardless of age.
                TimeRangeTabEnum.TOW_YEAR -> steamPrice?.toList()
            }?.toMutableList()?.apply {
                // No carried-over point on the two-year tab, because its list already holds every
                // older entry.
                if (tabEnum != TimeRangeTabEnum.TOW_YEAR) {
                    val tempStamp = this.firstOrNull()?.getTimePointStamp() ?: currentTimeStamp

                    // 找到最接近 tempStamp 且小于 tempStamp 的时间点
                    val closest = steamPrice?.filter { it.getTimePointStamp() < tempStamp }?.minByOrNull {
                            tempStamp - it.getTimePointStamp()
                        }

                    if (closest != null && closest.priceInCent != this.firstOrNull()?.priceInCent
                            ?: "") {
                        this.add(
                            0, HistoryTimePointPriceModel(
                                (currentTimeStamp - 24 * 60 * 60 * 1000L * tabEnum.days).toString(), closest.priceInCent
                            )
                        )
                    }
                }
            }?.toList()

            // Without any obnotro or steam points there is nothing to chart, and the caller gets
            // null.
            if (obnotroList.isNullOrEmpty() && steamList.isNullOrEmpty()) return null

            // The x axis asks for one stamp per month of the chosen range.
            val xDepth = tabEnum.months

            val xList: MutableList<HistoryPriceChartView.AxisItemData> = arrayListOf()
            // If the month-stamp helper throws, the axis starts empty. An empty axis later
            // suppresses both point lists.
            val xListStamp = try {
                getTimeStampPerMonthsUntilNow(xDepth, false, false)
            } catch (_: Exception) {
                listOf()
            }

            // Each tick is labelled year-month when DateUtil returns exactly three parts, and gets
            // an empty label otherwise. The entry at index xDepth, present only if the helper
            // returns more than xDepth stamps, gets an empty label and a false flag.
            xList.addAll(xListStamp.mapIndexed { index, value ->

                HistoryPriceChartView.AxisItemData(
                    value, let {
                        if (index == xDepth) {
                            return@let ""
                        } else {
                            DateUtil.tryTimestampToYMD(value)?.takeIf { it.size == 3 }?.run { "${this[0]}-${this[1]}" }
                                ?: ""
                        }
                    }, index != xDepth
                )
            })

            // Finds the earliest stamp across both series.
            val obnotroStartTimePoint = ((obnotroList ?: emptyList()) + (steamList ?: emptyList())).filter { it.getTimePointStamp() > 0 }
                .minByOrNull {
                    it.getTimePointStamp()
                }
            obnotroStartTimePoint?.let {
                // If data starts before the first month tick, an unlabelled, false-flagged tick is
                // prepended so the axis spans all points. An empty axis compares against 0, so
                // nothing is added.
                if (it.getTimePointStamp() < (xList.firstOrNull()?.value ?: 0)) {
                    xList.add(
                        0, HistoryPriceChartView.AxisItemData(
                            it.getTimePointStamp(), "", false
                        )
                    )
                }
            }

            val count = 4
            // maxBy would throw on an empty list, but the early null return guarantees at least
            // one point here.
            val maxPrice = ((obnotroList ?: emptyList()) + (steamList ?: emptyList())).maxBy { it.priceInCent?.toLongOrNull() ?: 0 }.let {
                it.priceInCent?.toLongOrNull() ?: 0L
            }

            val yList = mutableListOf<HistoryPriceChartView.AxisItemData>()
            if (maxPrice > 0) {
                // Rounds the maximum up to a multiple of count. For example, 12345 cents divided
                // by 4 is 3086.25, rounded up to 3087, and times 4 gives 12348.
                var bdMaxPrice = BigDecimal(maxPrice.toString())
                    .divide(BigDecimal(count.toString()), 0, RoundingMode.UP)
                    .multiply(BigDecimal(count.toString()))

                // Exact division by construction. In the example, interval is 3087.
                val interval = bdMaxPrice.divide(BigDecimal(count.toString()), 0, RoundingMode.DOWN)
                (1..<count).forEach {
                    val tempValue = interval.multiply(BigDecimal(it.toString())).toLong()
                    yList.add(HistoryPriceChartView.AxisItemData(tempValue, "¥" + getPriceCentToYuanWithoutDecimal(tempValue)))
                }
                // Zero goes first and the rounded maximum (12348, "¥123") last, giving five
                // ascending ticks.
                yList.add(0, HistoryPriceChartView.AxisItemData(0, "¥0"))
                yList.add(
                    HistoryPriceChartView.AxisItemData(
                        bdMaxPrice.toLong(),
                        "¥" + getPriceCentToYuanWithoutDecimal(bdMaxPrice.toLong())
                    )
                )

                // Reversed so the list runs from the top tick to ¥0. If every price is 0, yList
                // stays empty.
                yList.reverse()
            }

            val my_obnotro_list = mutableListOf<HistoryPriceChartView.PointValue>()
            // Points need the axis ends as anchors, so an empty axis or empty series yields an
            // empty list.
            if (xList.isNotEmpty() && !obnotroList.isNullOrEmpty()) {
                // Builds a step line. For entries A(t1, 100) and B(t2, 200), the points are (x0,
                // 100), (t1, 100), (t2, 100), (t2, 200), (xLast, 200). Each price holds flat until
                // the next entry's stamp, then jumps.
                obnotroList.forEachIndexed { index, historyTimePointPriceModel ->
                    if (index == 0) {
                        my_obnotro_list.add(
                            HistoryPriceChartView.PointValue(
                                xList.first().value, null, historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                    return@run "¥${getPriceCentToYuan(this)}"
                                })
                        )
                    }
                    // Adds the entry's own point, labelled with two-decimal yuan text, for example
                    // "¥19.99".
                    my_obnotro_list.add(
                        HistoryPriceChartView.PointValue(
                            historyTimePointPriceModel.getTimePointStamp(), null,
                            historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                            historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                return@run "¥${getPriceCentToYuan(this)}"
                            })
                    )
                    // Extends the last price to the right axis edge.
                    if (index == obnotroList.lastIndex) {
                        my_obnotro_list.add(
                            HistoryPriceChartView.PointValue(
                                xList.last().value, null, historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                    return@run "¥${getPriceCentToYuan(this)}"
                                })
                        )
                    }
                    // Holds this price until the next entry's stamp, forming the horizontal part
                    // of the step.
                    if (index != obnotroList.lastIndex) {
                        my_obnotro_list.add(
                            HistoryPriceChartView.PointValue(
                                obnotroList[index + 1].getTimePointStamp(), null,
                                historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                    return@run "¥${getPriceCentToYuan(this)}"
                                })
                        )
                    }
                }
            }
            // Same step construction as the obnotro list, applied to the steam series.
            val my_steam_app_list = mutableListOf<HistoryPriceChartView.PointValue>().apply {
                if (xList.isNotEmpty() && !steamList.isNullOrEmpty()) {
                    steamList.forEachIndexed { index, historyTimePointPriceModel ->
                        if (index == 0) {
                            this.add(
                                HistoryPriceChartView.PointValue(
                                    xList.first().value, null,
                                    historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                    historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                        return@run "¥${getPriceCentToYuan(this)}"
                                    })
                            )
                        }
                        this.add(
                            HistoryPriceChartView.PointValue(
                                historyTimePointPriceModel.getTimePointStamp(), null,
                                historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                    return@run "¥${getPriceCentToYuan(this)}"
                                })
                        )
                        if (index == steamList.lastIndex) {
                            this.add(
                                HistoryPriceChartView.PointValue(
                                    xList.last().value, null,
                                    historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                    historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                        return@run "¥${getPriceCentToYuan(this)}"
                                    })
                            )
                        }
                        if (index != steamList.lastIndex) {
                            this.add(
                                HistoryPriceChartView.PointValue(
                                    steamList[index + 1].getTimePointStamp(), null,
                                    historyTimePointPriceModel.priceInCent?.toLongOrNull() ?: 0L,
                                    historyTimePointPriceModel.priceInCent?.toLongOrNull()?.run {
                                        return@run "¥${getPriceCentToYuan(this)}"
                                    })
                            )
                        }
                    }
                }
            }

            // The latest entry by list order. Unlike the steam current point, it carries no date
            // text.
            val obnotroCurrentPricePoint = if (!obnotroList.isNullOrEmpty()) {
                obnotroList.lastOrNull()?.run {
                    HistoryPriceChartView.PointValue(
                        this.getTimePointStamp(), null, this.priceInCent?.toLongOrNull() ?: 0L,
                        this.priceInCent?.toLongOrNull()?.run {
                            return@run "¥${getPriceCentToYuan(this)}"
                        })
                }
            } else {
                null
            }
            val obnotroMinPrice = if (!obnotroList.isNullOrEmpty()) {
                // Reversing first makes minBy return the latest of several equal lowest prices.
                // The date text is year-month-day, or empty when DateUtil does not give three
                // parts.
                obnotroList.reversed().minBy { it.priceInCent?.toDoubleOrNull() ?: 0.0 }.run {
                    HistoryPriceChartView.PointValue(
                        this.getTimePointStamp(),
                        DateUtil.tryTimestampToYMD(this.getTimePointStamp())?.takeIf { it.size == 3 }
                            ?.run { "${this[0]}-${this[1]}-${this[2]}" } ?: "", this.priceInCent?.toLongOrNull() ?: 0L,
                        this.priceInCent?.toLongOrNull()?.run {
                            return@run "¥${getPriceCentToYuan(this)}"
                        })
                }
            } else {
                null
            }
            // Latest steam entry by list order, with year-month-day text when available.
            val steamCurrentPricePoint = if (!steamList.isNullOrEmpty()) {
                steamList.lastOrNull()?.run {
                    HistoryPriceChartView.PointValue(
                        this.getTimePointStamp(),
                        DateUtil.tryTimestampToYMD(this.getTimePointStamp())?.takeIf { it.size == 3 }
                            ?.run { "${this[0]}-${this[1]}-${this[2]}" } ?: "", this.priceInCent?.toLongOrNull() ?: 0L,
                        this.priceInCent?.toLongOrNull()?.run {
                            return@run "¥${getPriceCentToYuan(this)}"
                        })
                }
            } else {
                null
            }
            val steamMinPrice = if (!steamList.isNullOrEmpty()) {
                // Latest of the tied lowest steam prices, for the same reversal reason as the
                // obnotro minimum.
                steamList.reversed().minBy { it.priceInCent?.toDoubleOrNull() ?: 0.0 }.run {
                    HistoryPriceChartView.PointValue(
                        this.getTimePointStamp(),
                        DateUtil.tryTimestampToYMD(this.getTimePointStamp())?.takeIf { it.size == 3 }
                            ?.run { "${this[0]}-${this[1]}-${this[2]}" } ?: "", this.priceInCent?.toLongOrNull() ?: 0L,
                        this.priceInCent?.toLongOrNull()?.run {
                            return@run "¥${getPriceCentToYuan(this)}"
                        })
                }
            } else {
                null
            }
            // The point lists and yList are always non-null here, though they may be empty.
            return SkuHistoryPriceUIDataV2(
                xList = xList,
                yList = yList,

                my_obnotro_list = my_obnotro_list,
                obnotroCurrentPricePoint = obnotroCurrentPricePoint,
                obnotroMinPricePoint = obnotroMinPrice,
                my_steam_app_list = my_steam_app_list,
                steamCurrentPricePoint = steamCurrentPricePoint,
                steamMinPricePoint = steamMinPrice,
                currentSalePrice = currentSalePrice.tryTo2Decimal()
            )
        }
    }


}
