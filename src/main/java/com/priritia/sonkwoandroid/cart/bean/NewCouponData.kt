/*
 * Describes one coupon from a response and makes it Parcelable. writeToParcel writes the fields in
 * constructor order and createFromParcel reads them back in that same order, so any field that is
 * added or moved must change both. The helper methods answer questions from kind and cateList.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.forum.response.CouponJavaModel
import com.obnotro.base.http.HttpResponse

data class NewCouponData(
    val applyTo: NewCouponApplyTo? = null,
    val discountType: String,
    val id: Int,
    val eventId: Int,
    val minimumOrder: Double,
    val name: String,
    val validFrom: Long,
    val validUntil: Long,
    val value: Double,
    val isHas: Boolean,
    val cateList: List<String>? = null,
    val kind: String? = null,
) : HttpResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<NewCouponData> {
        override fun createFromParcel(parcel: Parcel): NewCouponData {
            // Arguments are read by position in the order writeToParcel writes them; the !! on
            // discountType and name holds because both are non-null when they are written.
            return NewCouponData(
                if (parcel.readInt() == 0) null else NewCouponApplyTo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewCouponData?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // applyTo gets a 1/0 presence marker so the reader knows whether NewCouponApplyTo fields
        // follow.
        if (applyTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            applyTo.writeToParcel(parcel, flags)
        }
        parcel.writeString(discountType)
        parcel.writeInt(id)
        parcel.writeInt(eventId)
        parcel.writeDouble(minimumOrder)
        parcel.writeString(name)
        parcel.writeLong(validFrom)
        parcel.writeLong(validUntil)
        parcel.writeDouble(value)
        parcel.writeInt(if (isHas) 1 else 0)
        parcel.writeStringList(cateList)
        parcel.writeString(kind)
    }

    fun isMemberCoupon(): Boolean {
        return kind == CouponJavaModel.COUPON_SOURCE_KIND_MEMBER
    }

    /**
     * True only when cateList contains the string "0"; a null list gives false.
     */
    fun getGameAllowed(): Boolean {
        return cateList?.any { it == "0" } ?: false
    }

    /**
     * Same test as getGameAllowed but for "1", so a list such as ["0","1"] makes both methods
     * return true.
     */
    fun getPhysicalAllowed(): Boolean {
        return cateList?.any { it == "1" } ?: false
    }
}
