/*
 * Describes one SKU of a product, with JSON keys renamed to local field names. Every value,
 * including prices, times and ids, stays a nullable string or a list of strings. The class is open
 * so other models can extend it.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel

/**
 * All parameters default to null, so a key missing from the JSON leaves its field null.
 */
open class DetailSkuModel(
	@SerializedName("id")
	val skuId: String? = null,
	@SerializedName("productId")
	val spuId: String? = null,
	@SerializedName("name")
	val skuName: String? = null,
	@SerializedName("enName")
	val skuNameEn: String? = null,
	@SerializedName("region")
	val region: String? = null,
	@SerializedName("coverImg")
	val skuCover: String? = null,
	val status: String? = null,
	@SerializedName("kind")
	val spuKind: String? = null,
	@SerializedName("activityPrice")
	val activePrice: String? = null,
	val salePrice: String? = null,
	val listPrice: String? = null,
	val priceStatus: String? = null,
	@SerializedName("keyType")
	val skuKeyTypeIntVal: String? = null,
	@SerializedName("publishTime")
	val publishTimeMs: String? = null,
	@SerializedName("publishShowTime")
	val publishTimeFmtStr: String? = null,
	val versionIntro: String? = null,
	val recommend: String? = null,
	@SerializedName("percentageOfSales")
	val salePercent: String? = null,
	@SerializedName("isMaster")
	val isMasterBase: String? = null,
	@SerializedName("attrValueIds")
	val saleAttrItemIds: List<String>? = null,
	@SerializedName("specialPrice")
	val specialPriceList: List<SpecialPriceModel>? = null,
	val showCouponPrice: String? = null
): IEndpointModel {
	/**
	 * These are the expected status values. Status is parsed as a String, so compare them with
	 * string equality, not as numbers.
	 */
	companion object{

		const val SKU_STATUS_IN_SALE = "0"
		const val SKU_STATUS_UN_SALE = "1"
		const val SKU_STATUS_SELL_OUT = "2"
		const val SKU_STATUS_PENDING = "3"


	}

}
