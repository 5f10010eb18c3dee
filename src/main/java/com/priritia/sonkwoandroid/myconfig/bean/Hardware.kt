/*
 * Defines a closed set of three subtypes, GPU, CPU and Memory, on a base with optional id and
 * name. Each subtype adds an optional canonicalName and has its own CREATOR. Each subtype writes
 * and reads only canonicalName. The id and name are not passed to the Hardware() call, so every
 * instance keeps the base defaults of null for them.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * Because the class is sealed, a when over a Hardware value can cover GPU, CPU and Memory without
 * an else branch.
 */
sealed class Hardware(val id:String? = null,
   val name:String? = null) : HttpResponse(), Parcelable {
    class GPU(val canonicalName: String? = null) : Hardware() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString takes null, and readString gives null back, so a null canonicalName
            // survives the round trip.
            parcel.writeString(canonicalName)
        }

        companion object CREATOR : Parcelable.Creator<GPU> {
            override fun createFromParcel(parcel: Parcel): GPU {
                return GPU(parcel.readString())
            }

            override fun newArray(size: Int): Array<GPU?> {
                return arrayOfNulls(size)
            }
        }
    }
    class CPU(val canonicalName: String? = null) : Hardware() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(canonicalName)
        }

        companion object CREATOR : Parcelable.Creator<CPU> {
            override fun createFromParcel(parcel: Parcel): CPU {
                return CPU(parcel.readString())
            }

            override fun newArray(size: Int): Array<CPU?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Memory(val canonicalName: String? = null) : Hardware() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(canonicalName)
        }

        companion object CREATOR : Parcelable.Creator<Memory> {
            override fun createFromParcel(parcel: Parcel): Memory {
                return Memory(parcel.readString())
            }

            override fun newArray(size: Int): Array<Memory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
