/*
 * Applies the same coupon targeting rules as the deprecated bean. When deserializing, Gson accepts
 * each list under its snake_case key or its camelCase alternate.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CouponUseTargetBeanJava(
	@SerializedName(value ="include_games",alternate = ["includeGames"])
	val gameSkuWhiteList: List<String>? = null,
	@SerializedName(value ="exclude_games",alternate = ["excludeGames"])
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


	/**
	 * A null list is treated as not containing the id.
	 */
	fun gameSkuInWhiteList(skuId:String):Boolean{
		return if(gameSkuWhiteList!=null) gameSkuWhiteList.contains(skuId) else false
	}

	fun gameSkuInBlackList(skuId: String):Boolean{
		return if(gameSkuBlackList!=null) gameSkuBlackList.contains(skuId) else false
	}

	/**
	 * Include takes precedence over exclude. With include [x] and exclude [x], x is still valid,
	 * while y is invalid because it is not included.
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
