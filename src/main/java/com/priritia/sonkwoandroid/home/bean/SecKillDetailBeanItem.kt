/*
 * SecKillDetailBeanItem carries four strings and two nested lists through a Parcel. Each list is
 * written as its count followed by each element's own parcel form. Rules always come before
 * sec_kills. The Parcel constructor reads the strings, then each count, then that many elements
 * into mutable lists. These lists are non-null, so they have no presence flag. An empty list is
 * written as a count of 0 and is read back as an empty list.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailBeanItem(
    val cate: String,
    val cover: String,
    val desc: String,
    val mobile_cover: String,
    val rules: List<SecKillDetailRule>,
    val sec_kills: List<SecKillDetailSecKill>
):HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<SecKillDetailRule>().apply {
            // The count written by writeToParcel bounds this loop. A count of 0 reads no rules.
            var size = parcel.readInt()
            for(i in 0 until size){
                add(SecKillDetailRule.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<SecKillDetailSecKill>().apply {
            var size = parcel.readInt()
            for(i in 0 until size){
                add(SecKillDetailSecKill.CREATOR.createFromParcel(parcel))
            }
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(cate)
            writeString(cover)
            writeString(desc)
            writeString(mobile_cover)
            // The count is written before the elements. The constructor's loop therefore reads
            // exactly this many rules.
            rules.size?.let {
                writeInt(it)
                for(item in rules){
                    item?.writeToParcel(parcel, flags)
                }
            }

            // sec_kills is written after rules, matching the constructor, which reads rules first.
            sec_kills.size?.let {
                writeInt(it)
                for(item in sec_kills){
                    item?.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailBeanItem> {
        /**
         * SecKillDetailBean's CREATOR calls this for each item in its list.
         */
        override fun createFromParcel(parcel: Parcel): SecKillDetailBeanItem {
            return SecKillDetailBeanItem(parcel)
        }

        override fun newArray(size: Int): Array<SecKillDetailBeanItem?> {
            return arrayOfNulls(size)
        }
    }

}
