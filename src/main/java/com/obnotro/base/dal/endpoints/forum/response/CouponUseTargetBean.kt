/*
 * Decides whether a coupon applies to a game SKU id from the include and exclude lists read from
 * JSON, and gameSkuIsValid combines the predicates below into one answer.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

@Deprecated("v6.15.0 coupon 改为 Java api，使用 Forum#CouponUseTargetBeanJava")
class CouponUseTargetBean(
	@SerializedName("include_games")
	val gameSkuWhiteList: List<String>? = null,
	@SerializedName("exclude_games")
	val gameSkuBlackList: List<String>? = null
) : IEndpointModel {

	fun isWhiteListCoupon():Boolean{
		return !(gameSkuWhiteList==null||gameSkuWhiteList.isEmpty())
	}

	fun isBlackListCoupon():Boolean{
		return !(gameSkuBlackList==null|| gameSkuBlackList.isEmpty())
	}

	fun isUniversalCoupon():Boolean{
		return (gameSkuWhiteList==null||gameSkuWhiteList.isEmpty())&&(gameSkuBlackList==null||gameSkuBlackList.isEmpty())
	}


	fun gameSkuInWhiteList(skuId:String):Boolean{
		return if(gameSkuWhiteList!=null) gameSkuWhiteList.contains(skuId) else false
	}

	fun gameSkuInBlackList(skuId: String):Boolean{
		return if(gameSkuBlackList!=null) gameSkuBlackList.contains(skuId) else false
	}

	/**
	 * Null or blank ids fail. If neither list has entries, every id passes. A non-empty include
	 * list decides alone, so the exclude list is only checked when include is empty. Example:
	 * include [a] and exclude [b] make a valid and both b and c invalid.
	 */
	fun gameSkuIsValid(skuId: String?):Boolean{
		if(skuId.isNullOrBlank())
			return false
		return if(isUniversalCoupon())
			true
		else if(isWhiteListCoupon())
			gameSkuInWhiteList(skuId)
		else if(isBlackListCoupon())
			!gameSkuInBlackList(skuId)
		else
			true
	}

}
