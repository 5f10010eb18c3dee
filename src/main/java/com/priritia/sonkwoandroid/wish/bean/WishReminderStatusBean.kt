/*
 * Response body carrying an optional reminder flag and a success flag, with hand-written
 * Parcelable support. Each nullable Boolean is written as a presence int (0 for null, 1
 * otherwise), followed only when present by an int for its value. createFromParcel reads in the
 * same order, data before success.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.obnotro.base.http.HttpResponse

@Keep
data class WishReminderStatusBean(val data: Boolean? = null, val success: Boolean? = null) :
    HttpResponse(), Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // compareTo(false) yields 1 for true and 0 for false.
                dest.writeInt(data.compareTo(false))
            }
            if (success == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(success.compareTo(false))
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WishReminderStatusBean> {
            override fun createFromParcel(parcel: Parcel): WishReminderStatusBean {
                // Argument evaluation order matters: each presence read is followed by its value
                // read before the next field, so null data consumes one int and non-null data
                // consumes two.
                return WishReminderStatusBean(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WishReminderStatusBean?> {
                return arrayOfNulls(size)
            }
        }

    }
