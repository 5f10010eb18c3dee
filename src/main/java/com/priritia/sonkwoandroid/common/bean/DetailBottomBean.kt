/*
 * Parcelable response model whose fields are all mutable and defaulted, so an instance can be
 * created empty and filled in later.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
class DetailBottomBean(
    var status:Int = 1,
    var point:String = "",
    var price:String ="",
    var timeDif:String = "",
    var start:Long = 0,
    var end:Long = 0,
    var steamHadOwn:Boolean = false,
    var skuId:String="",
    var pointId:Int=0,
    var skuArea:String="",
    var eventId: String=""

):HttpResponse(),Parcelable
