/*
 * Holds a list of OwnGiftBeanLibrary entries and parcels it as a count followed by each entry's
 * fields. Reading takes the count first, then calls OwnGiftBeanLibrary's CREATOR that many times,
 * so both sides must agree on the element layout.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class OwnGiftBean(
    val libraries: List<OwnGiftBeanLibrary>
):HttpResponse(),Parcelable{

    companion object CREATOR : Parcelable.Creator<OwnGiftBean> {
        override fun createFromParcel(parcel: Parcel): OwnGiftBean {
            return OwnGiftBean(parcel)
        }

        override fun newArray(size: Int): Array<OwnGiftBean?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt().run {
            ArrayList<OwnGiftBeanLibrary>(this).apply {
                repeat(this@run){
                    add(OwnGiftBeanLibrary.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(libraries.size)
        libraries.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
}
