/*
 * Holds a show_value and a type, parcelled as two strings in that order and read back in the same
 * order by the creator.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Rule(val show_value: String, val type: String):HttpResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(show_value)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule {
            // show_value is read first, matching the write order; a null string in either slot
            // throws.
            return Rule(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Rule?> {
            return arrayOfNulls(size)
        }
    }
}
