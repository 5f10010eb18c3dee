/*
 * Holds one coupon record from an HTTP response and flattens it into an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable field is
 * preceded by an int flag (0 absent, 1 present), the usage list is preceded by its count, and
 * fields are read back in exactly the order written. Changing one side without the other shifts
 * every later read onto the wrong bytes.
 */
package com.priritia.sonkwoandroid.cart.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Coupons(
    val apply_to: ApplyTo? = null,
    val cates: MutableList<String>,
    val discount_type: String,
    val id: Int,
    val minimum_order: String,
    val usage_infos: MutableList<UsageInfo>,
    val value: String,
    val valid_from_timestamp: Long? = null,
    val valid_until_timestamp: Long? = null
) : HttpResponse(), Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader skip ApplyTo.CREATOR entirely when no apply_to was written.
        if (apply_to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            apply_to.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(cates)
        parcel.writeString(discount_type)
        parcel.writeInt(id)
        parcel.writeString(minimum_order)
        // The count goes first so the reader can size the list. For example, two usage infos write
        // 2 and then two records, and MutableList(2) calls the creator twice.
        parcel.writeInt(usage_infos.size)
        usage_infos.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(value)
        // A null timestamp writes only the 0 flag, so createFromParcel must not call readLong for
        // it.
        if (valid_from_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valid_from_timestamp)
        }
        if (valid_until_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valid_until_timestamp)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupons> {
        override fun createFromParcel(parcel: Parcel): Coupons {
            // Arguments are evaluated left to right, matching the write order.
            return Coupons(
                if (parcel.readInt() == 0) null else ApplyTo.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                MutableList<UsageInfo>(parcel.readInt()) { parcelableCreator<UsageInfo>().createFromParcel(parcel) },
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Coupons?> {
            return arrayOfNulls(size)
        }
    }
}
