/*
 * Wraps the PLPItemUIData rows built from a product response's related SKUs. The mapping flattens
 * every relation's SKU list and keeps SKUs that pass isRegionCN or isUnSale. Each kept SKU becomes
 * a GAME row, with its sale price looked up in the product by SKU id.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.response.GameBaseProductResponse
import com.obnotro.base.dal.endpoints.main.response.findSkuSalePriceInProductById
import com.obnotro.base.dal.endpoints.main.response.isRegionCN
import com.obnotro.base.dal.endpoints.main.response.isUnSale
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SkuDLCUIData(
	val skuList: List<PLPItemUIData>
) {
	/**
	 * This is the number of rows after filtering.
	 */
	val sizeCount: Int
		get() = skuList.size

	companion object {
		// Flattens the SKUs of all related SPUs and keeps those in the CN region or not on sale
		fun mapFromGameBASESkuDetail(nowSkuArea: String, productDetail: GameBaseProductResponse): SkuDLCUIData? {
			val selectedDetail = productDetail
			// The result is null when relationList is null; a relation with a null skuList adds no
			// rows.
			return selectedDetail.relationList?.flatMap { it.skuList ?: emptyList() }
				?.filter { it.isRegionCN() || it.isUnSale() }
				?.map {

					// A missing id, name, sale price or list price becomes an empty string, and
					// the score is always left empty.
					PLPItemUIData(
						SkuTypeOption.GAME,
						it.skuId ?: "",
						nowSkuArea,
						SkuState.parseStatusOrDefault(it.status),
						skuName = it.skuName?.value ?: "",
						score = "",
						salePrice = selectedDetail.findSkuSalePriceInProductById(it.skuId)
							?: "",
						listPrice = it.listPrice ?: ""
					)
				}?.let(::SkuDLCUIData)
		}
	}
}
