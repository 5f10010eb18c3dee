/*
 * Parcelable copy of a special price that Gson can read from snake_case or camelCase keys, and
 * that converts back to SpecialPriceModel on demand.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * For each annotated field, value names the main JSON key and alternate names another key Gson
 * also accepts, so either started_at_timestamp or startedAt fills startTimePoint.
 */
@Parcelize
class SpecialPriceModelParcelize(val price: String? = null,
                                 @SerializedName(value = "price_type", alternate = ["priceType"])
                                 val priceType: String? = null,
                                 @SerializedName(
                                     value = "started_at_timestamp", alternate = ["startedAt"]
                                 )
                                 val startTimePoint: String? = null,
                                 @SerializedName(
                                     value = "ended_at_timestamp", alternate = ["endedAt"]
                                 )
                                 val endTimePoint: String? = null): HttpResponse(), Parcelable {
    /**
     * Builds a new SpecialPriceModel on every read: it passes price and type to the constructor,
     * then sets the start and end points afterwards.
     */
    val toSpecialPriceModel: SpecialPriceModel
        get() {
            return SpecialPriceModel(price, priceType).apply {
                // The labelled this refers to the outer bean, because inside apply an unqualified
                // startTimePoint would resolve to the model's own property.
                this.startTimePoint = this@SpecialPriceModelParcelize.startTimePoint
                this.endTimePoint = this@SpecialPriceModelParcelize.endTimePoint
            }
        }
}
