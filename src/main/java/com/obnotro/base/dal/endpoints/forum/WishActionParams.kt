/*
 * Turns an optional SKU to add and optional SKUs to remove into plain strings.
 */
package com.obnotro.base.dal.endpoints.forum

class WishActionParams(
    private val addSkuId:String? = null,
    private val removeSkuIds:List<String>? = null){
    companion object{
        val none:WishActionParams
        get() = WishActionParams()
    }
    /**
     * Joins removal IDs with commas, so ["a","b"] gives "a,b"; null or an empty list gives an
     * empty string.
     */
    val excludeToRemoveSkuIds:String
    get() = removeSkuIds?.joinToString(",")?:""
    val excludeToAddSkuId:String
    get() = addSkuId?:""
}
