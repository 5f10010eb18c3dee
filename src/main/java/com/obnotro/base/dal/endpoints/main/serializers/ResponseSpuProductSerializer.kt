/*
 * Maps a product JSON object to a concrete response class, chosen by the "cate" string and, for
 * games, by the "type" string. It then hands the same object back to the Gson context to be parsed
 * as that class. Any missing or unmatched value, and any exception in either step, ends as an
 * empty UnKnownCateProductResponse, so this method never returns null.
 */
package com.obnotro.base.dal.endpoints.main.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.GameBaseProductResponse
import com.obnotro.base.dal.endpoints.main.response.GameDLCProductResponse
import com.obnotro.base.dal.endpoints.main.response.GameUnKnownProductResponse
import com.obnotro.base.dal.endpoints.main.response.RoundProductResponse
import com.obnotro.base.dal.endpoints.main.response.UnKnownCateProductResponse
import com.obnotro.base.dal.endpoints.main.response.VirtualProductResponse
import java.lang.reflect.Type

/**
 *
 * 描述：解析不同类型商品，按照类型分为实体、虚拟、游戏、游戏DLC等
 *
 **/
class ResponseSpuProductSerializer : JsonDeserializer<BaseProductRubyResponse<*>> {

    companion object {
        private const val CATE = "cate"
        private const val TYPE = "type"
        val TAG: String = ResponseSpuProductSerializer::class.java.simpleName
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseProductRubyResponse<*> {
        if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            var elementClz: Class<*>? = null
            try {
                // A missing or non-primitive "cate" becomes null and falls to the else branch; a
                // numeric value is read as its text.
                val cateValue = (jsonObject[CATE] as? JsonPrimitive)?.asString
                when (cateValue) {
                    "physical" -> {
                        elementClz = RoundProductResponse::class.java
                    }
                    "virtual" -> {
                        elementClz = VirtualProductResponse::class.java
                    }
                    "game" -> {
                        val typeValue = (jsonObject[TYPE] as? JsonPrimitive)?.asString
                        // 缺少 type 时按未知类型处理
                        elementClz = when (typeValue) {
                            // A game without a primitive "type" leaves the class null, so it ends
                            // up as UnKnownCateProductResponse below, not
                            // GameUnKnownProductResponse.
                            null -> null
                            "Products::Base" -> GameBaseProductResponse::class.java
                            "Products::DLC" -> GameDLCProductResponse::class.java
                            else -> GameUnKnownProductResponse::class.java
                        }
                    }
                    else -> {
                        // 默认为未知
                        elementClz = UnKnownCateProductResponse::class.java
                    }
                }
            } catch (e: Exception) {
                // 解析失败时按未知类型处理
            }
            if (elementClz == null) {
                // 默认为未知
                elementClz = UnKnownCateProductResponse::class.java
            }
            return try {
                // A null result fails the non-null assertion and is caught like any subclass parse
                // error, giving an empty unknown product.
                context.deserialize<BaseProductRubyResponse<*>>(jsonObject, elementClz)!!
            } catch (e: Exception) {
                UnKnownCateProductResponse()
            }
        }
        // Input that is not an object, such as an array or a primitive, gets an empty unknown
        // product.
        return UnKnownCateProductResponse()
    }

}
