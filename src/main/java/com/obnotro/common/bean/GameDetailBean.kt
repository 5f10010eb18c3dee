/*
 * Holds one game product's details as an HTTP response and lets the object pass between Android
 * components as a Parcel. The Parcel constructor rebuilds an instance by reading fields in exactly
 * the order writeToParcel writes them. The CREATOR companion sends both Parcelable entry points to
 * that constructor. Each nullable nested object or list is preceded by an int flag, and each list
 * by its size. Adding, removing or reordering a field must therefore change both methods the same
 * way.
 */
package com.obnotro.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class GameDetailBean(
    val activation: String,
    val age_limit: Int,
    val age_rating: Int,
    val background: String,
    val bundles: List<Any>,
    val cate: String,
    val cover: String? = null,
    val intro: String,
    val key_type: String,
    val product_id:Int,
    val pubdate: Long,
    val rating_system: String,
    val sku_details: List<SkuDetail>? = null,
    val sku_ename: String,
    val sku_name: String,
    val sku_profile: SkuProfile? = null,
    val special_price: SpecialPrice? = null,
    var status: String,
    val support_cash_pay: Boolean,
    val support_obnotro_pay: Boolean,
    val system_requirements: List<SystemRequirementX>,
    val tag_terms: List<TagTerm>? = null,
    val point_redeem: PointRedeem,
    var skuRealName: String,
    var price_status: String? = null,
    val sale_kind: String? = null

):HttpResponse(),Parcelable{
    /**
     * Reads fields strictly in write order; each !! throws a NullPointerException if a non-null
     * string was written as null or the parcel data is out of step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readArrayList(GameDetailBean::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // Reached only when the presence flag is nonzero; the next int is the element count,
            // so flag 1 and count 2 read two SkuDetail records in a row.
            mutableListOf<SkuDetail>().apply {
                repeat(parcel.readInt()
                ) {
                    this.add(SkuDetail.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // Nested objects use the same flag scheme, with the object's own parcel data following
            // straight after the flag.
            parcelableCreator<SkuProfile>().createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcelableCreator<SpecialPrice>().createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<SystemRequirementX>().apply {
            // system_requirements has no null flag, so the count is read first and a count of zero
            // yields an empty list.
            repeat(parcel.readInt()
            ) {
                this.add(SystemRequirementX.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) {
            mutableListOf<TagTerm>().apply {
                repeat(parcel.readInt()
                ) {
                    this.add(TagTerm.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        PointRedeem.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activation)
        parcel.writeInt(age_limit)
        parcel.writeInt(age_rating)
        parcel.writeString(background)
        // Writing the count and then each element with writeValue gives the layout that
        // readArrayList consumes, so every element must be of a type writeValue can marshal.
        parcel.writeInt(bundles.size)
        bundles.forEach {
            parcel.writeValue(it)
        }
        parcel.writeString(cate)
        parcel.writeString(cover)
        parcel.writeString(intro)
        parcel.writeString(key_type)
        parcel.writeInt(product_id)
        parcel.writeLong(pubdate)
        parcel.writeString(rating_system)
        // Null is written as a single 0; otherwise it writes 1, the size and each element, so two
        // details give 1, 2 and then both records.
        if (sku_details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sku_details.size)
            sku_details.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sku_ename)
        parcel.writeString(sku_name)
        if (sku_profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku_profile.writeToParcel(parcel, flags)
        }
        if (special_price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            special_price.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        // Booleans are written as the ints 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        parcel.writeInt(if (support_obnotro_pay) 1 else 0)
        parcel.writeInt(system_requirements.size)
        system_requirements.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (tag_terms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tag_terms.size)
            tag_terms.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // point_redeem is non-null and written without a flag, so the reader always expects its
        // data at this position.
        point_redeem.writeToParcel(parcel, flags)
        parcel.writeString(skuRealName)
        // price_status and sale_kind may be null, and the constructor reads them with readString
        // and no !!.
        parcel.writeString(price_status)
        parcel.writeString(sale_kind)
    }

    /**
     * Reports no special object kinds in this parcel's contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameDetailBean> {
        override fun createFromParcel(parcel: Parcel): GameDetailBean {
            return GameDetailBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for use when reading
         * Parcelable arrays.
         */
        override fun newArray(size: Int): Array<GameDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
