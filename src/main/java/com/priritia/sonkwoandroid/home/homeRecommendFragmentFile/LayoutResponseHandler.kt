/*
 * Builds the ordered list of home section ids from a layout response and splits it into
 * screen-sized groups stored in the view model's sendMap. Each present theme section appends pack
 * ids in a fixed order while a pixel height estimate grows. Each time the estimate passes another
 * multiple of the screen height, the current list position is recorded as a cut. A missing data or
 * theme goes to the error callback instead.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.screenHeight
import com.priritia.sonkwoandroid.home.bean.HomeLayoutBean

fun HomeRecommendViewModel2.handleLayoutResponse(
    response: HttpResponse,
    errorCallBack: (HttpResponse) -> Boolean,
    needAd: Boolean
) = run {
    // The response must be a HomeLayoutBean; any other type makes this cast throw.
    val t = response as HomeLayoutBean
    val data = t.data
    if (data != null) {
        val theme = data.theme
        // 构建大楼
        if (theme != null) {
            // These are rebuilt or cleared on each call, so ids from an earlier layout do not
            // carry over.
            secKillIds = ArrayList()
            rankAndFlashId.clear()
            var rowHeight = 0.0
            var index = 0
            val staggerList0 = mutableListOf<String>()
            val ads = mutableListOf<String>()
            //计算分组数据
            val sendMap = mutableMapOf<Int, Int>()
            data.let {
                it.theme?.apply {
                    Home_Popup_App.takeIf { !it.isNullOrEmpty() }?.let {
                        popupAppId.clear()
                        it.forEach { ele ->
                            popupAppId.add(ele.pack_id.toString())
                            // Popup ids join the ads list only when needAd is set; icon and notice
                            // ids always join it.
                            if (needAd) {
                                ads.add(ele.pack_id.toString())
                            }
                        }
                    }

                    Icon_App.takeIf { !it.isNullOrEmpty() }?.let {
                        iconId = it[0].pack_id.toString()
                        ads.add(iconId)
                    }

                    Notice.takeIf { !it.isNullOrEmpty() }?.let {
                        noticeId = it[0].pack_id.toString()
                        ads.add(noticeId)
                        staggerList0.add(noticeId)
                        rowHeight += dp2px(50f).toDouble()
                    }
                    // Receives only the popup, icon and notice ids, before the remaining sections
                    // are read.
                    this@handleLayoutResponse.getPageNoView(ads)

                    // The random banner list wins when non-empty; an empty result leaves the
                    // banner out below.
                    bannerId =
                        if (!Home_Banner_App_Random.isNullOrEmpty())     //随机是空就拿普通
                            Home_Banner_App_Random?.firstOrNull()?.pack_id?.toString() ?: ""
                        else Home_Banner_App?.firstOrNull()?.pack_id?.toString() ?: ""

                    if (!bannerId.isBlank()) {
                        staggerList0.add(bannerId)
                        rowHeight += dp2px(280.0f).toDouble()
                    }

                    Home_Navi_App.takeIf { !it.isNullOrEmpty() }?.let {
                        naviId = it[0].pack_id.toString()
                        staggerList0.add(naviId)
                        rowHeight += dp2px(100.0f).toDouble()
                    }

                    SecKills_APP_New.takeIf { !it.isNullOrEmpty() }?.let {
                        for (i in 0 until it.size) {
                            secKillIds.add(it[i].pack_id.toString())
                            staggerList0.add(it[i].pack_id.toString())
                            // Example: with screenHeight 2000 px and 3 px per dp, notice, banner
                            // and navi give 1290 px, and three seckill rows reach 1590, 1890 and
                            // 2190 with no cut. If the first configuration entry matches, it
                            // becomes the seventh id, and 2190 >= 2000 gives sendMap[1] = 6. The
                            // first six ids then form group 0, and that entry starts group 1.
                            if (rowHeight >= (index + 1) * screenHeight()) {
                                sendMap[++index] = staggerList0.size - 1
                            }
                            rowHeight += dp2px(100.0f).toDouble()
                        }
                    }

                    configuration.takeIf { !it.isNullOrEmpty() }?.let {
                        for (i in 0 until it.size) {
                            when (it[i].kind ?: "") {
                                "FlashSale_App_Random", "Paycard_vertical_APP_Random", "Paycard_horizontal_APP_Random",
                                "Rank_Common_APP", "FlashSale_App", "APP_GiveAway_New" -> {
                                    rankAndFlashId.add(it[i].pack_id.toString())
                                    staggerList0.add(it[i].pack_id.toString())
                                }
                            }
                            // The check runs for every configuration entry, even a kind not
                            // listed, so size - 1 is the latest added id.
                            if (rowHeight >= (index + 1) * screenHeight()) {
                                sendMap[++index] = staggerList0.size - 1
                            }
                            rowHeight += dp2px(200.0f).toDouble()
                        }
                    }

                    // Waterflow ids go last and add no height, so they always fall in the final
                    // group.
                    Home_WaterFlow_APP.takeIf { !it.isNullOrEmpty() }?.let {
                        visWaterFlowAPP = true
                        waterFlowId = it[0].pack_id.toString()
                        staggerList0.add(waterFlowId)
                    }

                    Home_WaterFlow_APP_Manually.takeIf { !it.isNullOrEmpty() }?.let {
                        visWaterFlowManuallyAPP = true
                        waterFlowManuallyId = it[0].pack_id.toString()
                        staggerList0.add(waterFlowManuallyId)
                    }

                }
            }
            //分组数据
            var tempStaggerList = staggerList0

            var dataCount = 0
            // Walks the cuts in insertion order; each one moves the items before its position into
            // group key - 1.
            sendMap.forEach { (key, value) ->
                val list = mutableListOf<String>()
                val iCount = value - dataCount
                list.addAll(tempStaggerList.slice(0 until iCount))
                this@handleLayoutResponse.sendMap[key - 1] = list
                //把前面的移走
                for (i in 0 until iCount) {
                    // This removes from staggerList0 itself, because tempStaggerList is the same
                    // list, so the next slice starts at the next group.
                    tempStaggerList.removeAt(0)
                }
                dataCount = value
            }
            // What remains after the last cut becomes the final group, numbered by the count of
            // cuts.
            this@handleLayoutResponse.sendMap[sendMap.size] = tempStaggerList     //剩余的传入map
            recommendPage = 0
            this@handleLayoutResponse.getPackageData(::packageDataCallback)

            theme ?: kotlin.run {
                errorCallBack.invoke(data)
            }
        } else {
            errorCallBack.invoke(data)
        }
        data ?: kotlin.run {
            errorCallBack.invoke(t)
        }
    } else {
        errorCallBack.invoke(t)
    }
}
