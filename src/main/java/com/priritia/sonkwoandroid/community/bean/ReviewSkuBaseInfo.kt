/*
 * Carries the base details of one SKU in a review response and writes them to a Parcel field by
 * field. The Parcel constructor reads in exactly the order writeToParcel writes. Each of the three
 * optional fields is preceded by an int flag, 0 for null and 1 for present. If one side skipped or
 * reordered a read or write, every later field would be misaligned.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ReviewSkuBaseInfo(
    val aliasName: String,
    val area: String,
    val id: Int,
    val listPrice: String,
    val productId: Int,
    var pubdate: Long? = null,
    val salePrice: String,
    var skuCovers: TopicPostSkuCovers? = null,
    var skuNames: TopicPostSkuNames? = null,
    val status: String,
) : HttpResponse() , Parcelable {
    constructor(parcel: Parcel) : this(
        aliasName = parcel.readString()!!,
        area = parcel.readString()!!,
        id = parcel.readInt(),
        listPrice = parcel.readString()!!,
        productId = parcel.readInt(),
        pubdate = if(parcel.readInt() == 0) null else parcel.readLong(),
        salePrice = parcel.readString()!!,
        skuCovers = if(parcel.readInt() == 0) null else TopicPostSkuCovers.CREATOR.createFromParcel(parcel),
        skuNames = if(parcel.readInt() == 0) null else TopicPostSkuNames.CREATOR.createFromParcel(parcel),
        status = parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(id)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        if (pubdate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // pubdate is a var, so the compiler cannot smart-cast it after the null check, and it
            // is unwrapped with !! instead.
            parcel.writeLong(pubdate!!)
        }
        parcel.writeString(salePrice)
        if (skuCovers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuCovers!!.writeToParcel(parcel, flags)
        }
        if (skuNames == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuNames!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<ReviewSkuBaseInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewSkuBaseInfo {
            return ReviewSkuBaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReviewSkuBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
