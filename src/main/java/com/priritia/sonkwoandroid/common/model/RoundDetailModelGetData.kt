/*
 * Fills the product intro and after-sale beans from the round detail and the fetched product
 * model, then appends both beans to the list and posts the title, the bottom button state and the
 * list. The title, stock amounts and sku status come from the round detail. The product model adds
 * the introduction, delivery method, sku map and price. The price is computed before the button
 * state, because that state is built from currentSkuPrice.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.common.bean.DetailRoundAfterServeBean
import com.obnotro.common.bean.DetailRoundIntroProviderBean
import com.obnotro.common.bean.RoundDetailBean
import kotlin.jvm.internal.Ref

suspend fun RoundDetailModel.loadData(
  detail: Ref.ObjectRef<RoundDetailBean?>,
  listAllData: MutableList<Any>,
  roundProductIntroduce: DetailRoundIntroProviderBean,
  roundProductAfterServe: DetailRoundAfterServeBean,
  skuId: String,
) {
  if (detail.element != null) {
    detail.element?.let { roundInfo ->
      productId = roundInfo.product_id.toString()

      skuStatus = roundInfo.sale_status ?: ""

      roundInfo.inventory?.let {
        val limit = roundInfo.account_buy_limit
        // A limit of zero or below counts as no limit. For example, limit 2 with 10 sellable gives
        // 2, and limit 5 with 3 sellable gives 3.
        roundProductIntroduce.skuAmount = if (limit > 0 && limit <= it.sellable_count) {
          limit
        } else {
          it.sellable_count
        }
        roundProductIntroduce.nowAmount = addCartNum
      }
      roundInfo.sku_names?.let {
        // The chs name is preferred, then default, then an empty string; an empty title is also
        // posted when there are no names.
        titleString.postValue(it.chs ?: it.default ?: "")
      } ?: run {
        titleString.postValue("")
      }

      fetchProductModel(roundInfo.product_id.toString())?.apply {

        // An empty title falls back to the alias name; a missing title stays null
        roundProductIntroduce.productIntroduceTitle =
          title?.let { if (it.isEmpty()) alias_name else it }

        // The chs entry is tried before default; if neither exists, sendMethod is left unchanged.
        val name = express?.names?.find {
          it.language == "chs"
        } ?: express?.names?.find {
          it.language == "default"
        }
        name?.run {
          roundProductIntroduce.sendMethod = value
        }
        introduce?.let {
          roundProductIntroduce.proIntroduceStr = it.description_cooked ?: ""
          roundProductAfterServe.str = it.service_cooked ?: ""
        }

        skus?.let { proSkuList ->

          itemSkuAll.clear()
          // Maps each sku id to the string ids of its values; the map is cleared first so entries
          // from an earlier load do not remain.
          proSkuList.let {
            for (item in it) {
              val subList = arrayListOf<String>()
              item.sku_vals.let {
                for (value in it) {
                  subList.add(value.id.toString())
                }
              }
              itemSkuAll[item.id] = subList
            }
          }

          roundProductIntroduce.listSkuModel =
            buildSkuModel(roundProductIntroduce, proSkuList, skuId)

          proSkuList.let {
            for (item in it) {
              // When no sku matches skuId, orgPrice and roundProductSku keep their previous
              // values.
              if (item.id.toString() == skuId) {
                roundProductIntroduce.orgPrice = item.list_price ?: ""
                roundProductIntroduce.roundProductSku = item
                break
              }
            }
          }

          val skus = arrayListOf<String>()
          proSkuList.let {
            for (skuItem in it) {
              skus.add(skuItem.id.toString())
            }
          }
          // Cash pay uses the fetched price for skuId and falls back to orgPrice; point redemption
          // shows points instead of a price; any other case uses orgPrice.
          if (roundInfo.support_cash_pay) {
            fetchOrgPriceMode(skus)[skuId]?.run {
              roundProductIntroduce.nowPrice = this
              currentSkuPrice = this
            } ?: run {
              roundProductIntroduce.nowPrice = roundProductIntroduce.orgPrice ?: ""
              currentSkuPrice = roundProductIntroduce.orgPrice ?: ""
            }
          } else if (roundInfo.point_redeem != null) {
            roundProductIntroduce.isPoint = true
            roundProductIntroduce.nowPoint = roundInfo.point_redeem.points.toString()
            roundProductIntroduce.orgPoint = roundInfo.point_redeem.list_points.toString()
          } else {
            roundProductIntroduce.nowPrice = roundProductIntroduce.orgPrice ?: ""
            currentSkuPrice = roundProductIntroduce.orgPrice ?: ""
          }
        }
      }
    }
  }
  // Both beans are appended even when detail is null.
  listAllData.add(roundProductIntroduce)
  listAllData.add(roundProductAfterServe)

  detail.element?.let {
    // Must run after the pricing above, since it reads currentSkuPrice.
    getBottomBtnStatus.postValue(getBottomBtnStatus(it, currentSkuPrice))
  }

  detailAllList.postValue(listAllData)
}
