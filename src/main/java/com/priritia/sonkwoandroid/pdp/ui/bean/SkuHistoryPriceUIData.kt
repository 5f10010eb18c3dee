/*
 * Builds the data for a two-series price-history line chart from a history-price response: the x
 * axis comes from monthly timestamps plus an optional hidden leading tick, the y axis from the
 * highest price rounded up to a multiple of four, and each series is rewritten into a step line.
 * mapFromSkuProfile is the only producer, and it builds xList before the series because the series
 * borrow its first and last ticks as endpoints. Current and minimum points are taken from the raw
 * response lists, not from the step lists.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.HistoryTimePointPriceModel
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.obnotro.base.dal.endpoints.forum.response.getPriceAsYuan
import com.obnotro.base.dal.endpoints.forum.response.getTimePointStamp
import com.obnotro.base.utils.getTimeStampPerMonthsUntilNow

import java.math.BigDecimal
import java.math.RoundingMode

class SkuHistoryPriceUIData(

    /**
     * x 轴数据
     */
    var xList: List<LineXAxisData>? = null,

    /**
     * y 轴数据
     */
    var yList: List<String>? = null,

    var my_obnotro_list: List<HistoryTimePointPriceModel>? = null,

    var obnotroCurrentPricePoint: HistoryTimePointPriceModel? = null,

    var obnotroMinPricePoint: HistoryTimePointPriceModel? = null,

    var my_steam_app_list: List<HistoryTimePointPriceModel>? = null,

    var steamCurrentPricePoint: HistoryTimePointPriceModel? = null,

    var steamMinPricePoint: HistoryTimePointPriceModel? = null,

    /**
     * 当前自己玩游戏的售价
     */
    val currentSalePrice: String
) {
    companion object {
        /**
         * Returns null only when both price lists are null or empty; a response with just one
         * source still yields a chart, with the other step list empty.
         */
        fun mapFromSkuProfile(
            historyPriceResponse: QuerySkuHistoryPriceResponse,
            currentSalePrice: String
        ): SkuHistoryPriceUIData? {
            if (historyPriceResponse?.obnotroPrice.isNullOrEmpty() && historyPriceResponse?.steamPrice.isNullOrEmpty()) {
                return null
            }
            val obnotroPrice = historyPriceResponse?.obnotroPrice ?: listOf()
            val steamPrice = historyPriceResponse?.steamPrice ?: listOf()

            val xList = mutableListOf<LineXAxisData>()
            // If the timestamp helper throws, xList stays empty, and then neither step series is
            // built because both loops require a non-empty xList.
            val xData = try {
                getTimeStampPerMonthsUntilNow(
                    6,
                    reset2ZeroForTime = false
                )
            } catch (e: Exception) {
                listOf<Long>()
            }.map {
                LineXAxisData(it)
            }
            xList.addAll(xData)

            // Points with a non-positive timestamp are ignored, so a point with an unparsed time
            // cannot pull the axis start back.
            val startTime = (obnotroPrice + steamPrice).filter {
                it.getTimePointStamp() > 0
            }.minByOrNull {
                it.getTimePointStamp()
            }?.getTimePointStamp()

            // When xList is empty the first tick defaults to 0, and a filtered startTime is always
            // above 0, so nothing is inserted.
            if (startTime != null && startTime < (xList.firstOrNull()?.timeStamp ?: 0L)) {
                xList.add(0, LineXAxisData(startTime, false))
            }

            // The maximum is read as yuan; a price that cannot be parsed counts as 0.0, and a
            // negative maximum is raised to 0.
            val maxPrice = ((obnotroPrice + steamPrice).maxOfOrNull {
                it.getPriceAsYuan()?.toDoubleOrNull() ?: 0.0
            } ?: 0.0).coerceAtLeast(0.0)
            var yData = mutableListOf<String>()
            val partValue = 4
            if (maxPrice > 0.0) {
                // Rounds the maximum up to the next multiple of 4. For example, 99.5 / 4 = 24.875
                // is rounded up to 25, which gives 100 with a spacing of 25.00, so the labels
                // become 0, 25, 50, 75, 100. A maximum of 10 gives 12 and the labels 0, 3, 6, 9,
                // 12.
                var refactorMaxPrice = BigDecimal(maxPrice.toString())
                    .divide(BigDecimal(partValue.toString()), 0, RoundingMode.UP)
                    .multiply(BigDecimal(partValue.toString()))
                val spaceValue =
                    refactorMaxPrice.divide(BigDecimal(partValue.toString()), 2, RoundingMode.DOWN)
                for (i in 1..<partValue) {
                    val v = spaceValue.multiply(BigDecimal(i.toString())).toInt()
                    yData.add("$v")
                }
                yData.add(0, "0")
                yData.add(refactorMaxPrice.toPlainString())
                // The list is reversed so that labels run from the top value down to "0". When
                // maxPrice is 0, yList stays empty.
                yData = yData.reversed().toMutableList()
            }

            // Turns the points into a step line in which each price holds flat until the next
            // point's time. For A(t1, p1) and B(t2, p2) the result is (first tick, p1), A, (t2,
            // p1), B, (last tick, p2). With a single point the result is the first tick, the
            // point, and the last tick.
            val obnotroList = mutableListOf<HistoryTimePointPriceModel>()
            if (xList.isNotEmpty() && obnotroPrice.isNotEmpty()) {
                var id = -1
                obnotroPrice.forEach {
                    id++
                    if (id == 0) {
                        obnotroList.add(
                            HistoryTimePointPriceModel(
                                xList.first().timeStamp.toString(),
                                it.priceInCent
                            )
                        )
                    }
                    obnotroList.add(it)
                    if (id == obnotroPrice.lastIndex) {
                        obnotroList.add(
                            HistoryTimePointPriceModel(
                                xList.last().timeStamp.toString(),
                                it.priceInCent
                            )
                        )
                    }
                    if (id != obnotroPrice.lastIndex) {
                        obnotroList.add(
                            HistoryTimePointPriceModel(
                                obnotroPrice[id + 1].timePointInMs,
                                it.priceInCent
                            )
                        )
                    }
                }
            }

            // Same step construction as the obnotro series, applied to the Steam prices.
            val steamList = mutableListOf<HistoryTimePointPriceModel>()
            if (xList.isNotEmpty() && steamPrice.isNotEmpty()) {
                var id = -1
                steamPrice.forEach {
                    id++
                    if (id == 0) {
                        steamList.add(
                            HistoryTimePointPriceModel(
                                xList.first().timeStamp.toString(),
                                it.priceInCent
                            )
                        )
                    }
                    steamList.add(it)
                    if (id == steamPrice.lastIndex) {
                        steamList.add(
                            HistoryTimePointPriceModel(
                                xList.last().timeStamp.toString(),
                                it.priceInCent
                            )
                        )
                    }
                    if (id != steamPrice.lastIndex) {
                        steamList.add(
                            HistoryTimePointPriceModel(
                                steamPrice[id + 1].timePointInMs,
                                it.priceInCent
                            )
                        )
                    }
                }
            }

            return SkuHistoryPriceUIData(
                xList = xList,
                yList = yData,
                my_obnotro_list = obnotroList,
                obnotroCurrentPricePoint = obnotroPrice.lastOrNull(),
                obnotroMinPricePoint = obnotroPrice.reversed().minByOrNull {
                    it.priceInCent?.toDoubleOrNull() ?: 0.0
                },
                my_steam_app_list = steamList,
                steamCurrentPricePoint = steamPrice.lastOrNull(),
                steamMinPricePoint = steamPrice.reversed().minByOrNull {
                    it.priceInCent?.toDoubleOrNull() ?: 0.0
                },
                currentSalePrice = currentSalePrice
            )
        }
    }

    /**
     * isDisplay is false only for the leading tick inserted at the earliest price time, so that
     * tick widens the axis without being labelled.
     */
    class LineXAxisData(
        val timeStamp: Long,
        val isDisplay: Boolean = true,
    )
}
