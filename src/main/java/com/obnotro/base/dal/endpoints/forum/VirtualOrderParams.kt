/*
 * Holds payment source and method strings; none returns a new instance with both empty on every
 * read.
 */
package com.obnotro.base.dal.endpoints.forum

class VirtualOrderParams(
    val paymentFrom:String,
    val paymentMethod:String
) {
    companion object{
        val none: VirtualOrderParams
        get()= VirtualOrderParams("","")
    }

}
