/*
 * Routing helpers that open pages by name or open the SKU detail route, and that build Bundles for
 * order confirmation pages. The order builders gather values in a mutable map and leave out
 * optional ids that are null or -1. They then wrap the map in a SeriaMap, stored with
 * putSerializable under rn_params, next to the target page name under rn_router_name.
 */
package com.priritia.sonkwoandroid.utils

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.common.bean.SeriaMap
import com.priritia.MainActivity

class PageSkipUtils {
    companion object {
        fun toPage(context: Context, name: String, params: Map<String, Any>? = null) {
            context.routingByPageName(name, params)
        }

        /**
         * Passes a SkuRoutingParamBean built from the id and area under key_sku_info to the detail
         * container route.
         */
        fun toSkuDetailPage(id: String, area: String, context: Context) {
            context.routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        id,
                        area
                    )
                ))
        }

        fun orderStyle(
            cate: String,
            ids: List<String>,
            area: String,
            type: String,
            id: Int? = null,
            addressId: Int? = null,
        ): Bundle {
            var params = mutableMapOf<String, Any>(
                "cate" to cate,
            )
            // Empty ids are dropped before conversion, so ["12", "", "7"] becomes [12, 7]; any
            // other non-numeric id makes toInt throw NumberFormatException.
            val skuIds = ids.filter { it != "" }.map { it.toInt() }
            if (MainActivity.rCode.isNotEmpty()) {
                params["rcode"] = MainActivity.rCode
            }
            params["skuIds"] = skuIds
            params["area"] = area
            params["type"] = type
            // A value of -1 counts the same as null, so useCouponId is left out rather than sent
            // as -1.
            if (id != null && id != -1) {
                params["useCouponId"] = id
            }
            if (addressId != null && addressId != -1) {
                params["addressId"] = addressId
            }
            val params1 = SeriaMap()
            params1.map = params
            return bundleOf().apply {
                this.putString(
                    "rn_router_name",
                    "OrderConfirmPage"
                )
                this.putSerializable("rn_params", params1)
            }
        }

        fun pointsOrder(
            cate: String,
            id: String,
            area: String,
            addressId: Int? = null,
        ): Bundle {
            // id.toInt() throws NumberFormatException for an empty or non-numeric id; addressId is
            // left out on null or -1, as in orderStyle.
            var params = mutableMapOf<String, Any>(
                "id" to id.toInt(),
                "area" to area,
                "cate" to cate,
            )
            if (addressId != null && addressId != -1) {
                params["addressId"] = addressId
            }
            val params1 = SeriaMap()
            params1.map = params
            return bundleOf().apply {
                this.putString(
                    "rn_router_name",
                    "PointConfirmPage"
                )
                this.putSerializable("rn_params", params1)
            }
        }
    }
}
