/*
 * Carries a recommendation response (meta, a list of strings and an optional list of RecommendSku)
 * and converts it to and from a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * fields in the same order, because a Parcel is read by position with no field names.
 */
package com.priritia.sonkwoandroid.cart.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RecommendBean(val meta: Meta, val recommend: MutableList<String>, val skus: MutableList<RecommendSku>? = null) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            meta.writeToParcel(this, flags)
            writeStringList(recommend)
            // A leading 0 marks a null list. A 1 is followed by the count and then each sku, so
            // [a, b] writes 1, 2, a's fields, b's fields. An empty list writes 1, 0 and reads back
            // as empty, not null.
            if (skus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(skus?.size ?: 0) // 先写入 List 的大小
                skus?.forEach { sku ->
                    sku.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendBean> {
        override fun createFromParcel(parcel: Parcel): RecommendBean {
            return with(parcel) {
                RecommendBean(
                    meta = parcelableCreator<Meta>().createFromParcel(this),
                    recommend = createStringArrayList() as MutableList<String>,
                    skus = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt() // 先读取 List 的大小
                        MutableList(size) { RecommendSku.createFromParcel(this) }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<RecommendBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
