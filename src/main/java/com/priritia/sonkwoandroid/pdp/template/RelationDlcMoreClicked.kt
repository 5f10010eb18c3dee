/*
 * A two-argument function object for a DLC item click. It routes from the held fragment to the sku
 * detail container activity and passes a routing bean built from the clicked item's sku id and
 * area.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.view.View
import androidx.core.os.bundleOf
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * @description
 *
 * 点击查看更多DLC回调
 *
 */
internal class RelationDlcMoreClicked(private val fragment: GameSkuFragment) :
    (PLPItemUIData, View) -> Unit {

    override fun invoke(sku: PLPItemUIData, view: View) {
        fragment.routing(
            "/appui/sku/DetailContainerActivity",
            bundleOf(
                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                    sku.skuId,
                    sku.area
                )
            )
        )
    }
}
