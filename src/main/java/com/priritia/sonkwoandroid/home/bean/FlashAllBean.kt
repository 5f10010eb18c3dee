/*
 * Wraps an optional list of flash sale entries and flattens it into a Parcel as a presence flag, a
 * count, and then each entry's own fields. createFromParcel reverses this, so a null list and an
 * empty list come back as distinct values.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class FlashAllBean(
        var data: List<FlashSaleListBean>? = null
): HttpResponse(),Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int){
        // A null list writes only the flag 0, while an empty list writes 1 followed by size 0.
        if(data == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many beans to rebuild.
            data!!.size.let { out.writeInt(it) }
            data!!.forEach {
                it.writeToParcel(out,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FlashAllBean>{
        override fun createFromParcel(parcel: Parcel) : FlashAllBean {
            var data: ArrayList<FlashSaleListBean>? = null
            if(parcel.readInt() == 0){
                data = null
            }else{
                var size = parcel.readInt()
                data = ArrayList(size)
                repeat(size) {
                    // Each call reads exactly the fields that the bean's writeToParcel wrote,
                    // which leaves the parcel positioned at the next entry.
                    var bean = parcelableCreator<FlashSaleListBean>().createFromParcel(parcel)
                    data.add(bean)
                }
            }
            return FlashAllBean(data)
        }

        override fun newArray(size: Int) : Array<FlashAllBean?> {
            return arrayOfNulls(size)
        }
    }
}
