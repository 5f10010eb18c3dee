/*
 * Turns one point-redeem list response into display states and publishes it. The secondary
 * constructor builds the handler, which runs once per response. Each run does these steps in
 * order: it splits items into redeem-code ids and game ids, then derives each item's state from
 * stock and `myScore`. Next it overrides states from a game purchase query and tags the area. It
 * then posts the items to the abroad or native LiveData and appends them to `model.allPointList`.
 * `model.num` counts responses across calls. The second counted response posts the merged list,
 * sorted by points.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.QueryPointSkuPurchaseParams
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import com.priritia.sonkwoandroid.scoring.bean.PointRedeemListBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 处理兑换接口的相应数据
 */
@JvmInline
internal value class PointRedeemDataHandler(
    val operate: suspend CoroutineScope.(HttpResponse?) -> Unit,
) {
    /**
     * `result` and `model` are shared by every run of the handler. `gameList` and `codeList` are
     * filled here and read later in the same run. `area` true means abroad.
     */
    constructor(
        result: Ref.BooleanRef,
        model: MyScoringModel,
        myScore:Int,
        area:Boolean,
        gameList:MutableList<String>,
        codeList:ArrayList<Int>
    ):this(
        operate = { any: HttpResponse? ->
            val response = any as PointRedeemListBean
            result.element = true
            model.num++
            response.point_redeems?.let {
                it.forEach { rr ->
                    if (rr.type.contains("RedeemCode")) {
                        // Code-type items only record their `target_id` for the code-state query
                        // below. They never enter the state pass in the else branch.
                        codeList.add(rr.target_id)
                    } else {
                        if (rr.type ==  "PointRedeems::Game"){
                           if (rr.game?.cate=="game") {
                                gameList.add(rr.game?.id?.toString() ?: "")
                            }
                        }



                        // This whole-list pass runs once per non-code item, giving the same result
                        // each time. With `myScore` 500, an item costing 600 with stock left
                        // becomes 果豆不足. With no stock it becomes 已兑完. If every item is a code
                        // type, states stay as received.
                        it.forEach { r: PointRedeem ->
                            if(r.left_count>0){
                                if (myScore >= r.points) {
                                    r.state = "立即兑换"
                                }else{
                                    r.state = "果豆不足"
                                }
                            }else{
                                r.state="已兑完"
                                r.tight=false
                            }
                            if(r.state == "已达限购" && r.state == "已兑换"){
                                r.tight = false
                            }else{
                                // `tight` marks low stock. For example, threshold 10 with
                                // `left_count` 3 gives true. A null threshold gives false.
                                r.threshold?.let { t->
                                    // 剩余数量,小于等于阈值才展示
                                    r.tight = r.left_count<=t
                                }?: run{
                                    r.tight = false
                                }
                            }


                        }
                    }
                }
                val site = if (area) SiteAreaEnum.ABROAD else SiteAreaEnum.NATIVE
                val param  = QueryPointSkuPurchaseParams(
                    gameList.filter { it.isNotBlank()}
                )
                // If this gives null, the states set above are kept.
                val responses = model.queryGamePointPurchase(site, param).takeSuccessful
                responses?.data?.filter { i-> !i.productId.isNullOrBlank()  }?.let {  list->
                    list.forEach { pp->
                        it.forEach { rr ->
                            pp.skuList?.let {arList->
                                arList.filter { aa-> !aa.skuId.isNullOrBlank() }.let {r->

                                    val value = r.firstOrNull { p-> p.skuId.equals(rr.game?.id?.toString())  }

                                    // A sku matches when its `skuId` equals the item's game id as
                                    // a string. Items without a game never match. Status "2"
                                    // becomes 已达限购, status "1" becomes 已兑换, and any other status
                                    // leaves the state unchanged.
                                    value?.let {  pp->

                                        rr.state =
                                            when(pp.gamePurchaseStatus){
                                                "2"->"已达限购"
                                                "1"->"已兑换"
                                                else-> rr.state
                                            }
                                    }
                                }
                            }
                        }

                    }
                }
                // `area` picks both the tag and which LiveData receives the list.
                if (area) {
                    it.forEach { rr -> rr.area = "abroad" }
                    model.abroadPointListBean.postValue(it)
                } else {
                    it.forEach { rr -> rr.area = "native" }
                    // Only the native list asks for code states.
                    if(!codeList.isNullOrEmpty()){
                        // 调用 code 接口,查询状态
                        model.getCodeState(codeList).let {data->
                            data?.redeems.let { r->
                                r?.forEach { rrr->
                                    for (index in response.point_redeems.indices) {
                                        response.point_redeems[index].tight =false
                                        // For a matching code item, the order of checks is:
                                        // stock-out first, then batch max count, then score
                                        // against points.
                                        if (response.point_redeems[index].target_id == rrr.id) {
                                            if (rrr.is_stock_out) {
                                                response.point_redeems[index].state = "已兑完"
                                            } else {
                                                if(rrr.reach_batch_max_count ){
                                                    response.point_redeems[index].state = "已拥有"
                                                }else{
                                                    if (myScore >= response.point_redeems[index].points ) {
                                                        response.point_redeems[index].state = "立即兑换"
                                                    }else{
                                                        response.point_redeems[index].state = "果豆不足"
                                                    }

                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }

                    model.nativePointListBean.postValue(it)
                }
                // The list is appended so that the second response can post both lists together.
                model.allPointList.addAll(it)
            }


            if (model.num >= 2) {
                result.element = false
                val allPointList =model.allPointList
                if (allPointList.size > 1) {
                    // Sorts by points from highest to lowest.
                    allPointList.sortWith(SortPointsDescendingComparator())
                }
                model.allPointRedeemListBean.postValue(allPointList)

            }
            if (result.element) {
                // Runs only while fewer than two responses have been counted.
                model.setPointRedeemData(myScore, false, false)

            }
        }
    )
}
