/*
 * SecKillDetailBean wraps a nullable list of SecKillDetailBeanItem for Parcel transfer. The data
 * is written as a presence flag, then a count, then each item's own parcel form. CREATOR reads the
 * same sequence back. A null list and an empty list stay distinct: null becomes a single 0, while
 * an empty list becomes 1 then 0 and comes back as an empty ArrayList.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillDetailBean(
    var data: List<SecKillDetailBeanItem>?=null
): HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // 0 marks a null list; 1 is followed by the size and the items
            if(data==null){
                writeInt(0)
            }else{
                writeInt(1)
                // The size goes before the items so the reader knows how many item reads follow.
                data?.apply {
                    writeInt(size)
                    for(item in this){
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecKillDetailBean> {
        override fun createFromParcel(parcel: Parcel): SecKillDetailBean {
            return with(parcel){
                var bean :SecKillDetailBean? = null
                // A 0 flag yields a bean whose data is left null, matching the null case on the
                // write side.
                if(readInt()==0){
                    bean = SecKillDetailBean()
                }else{
                    var l = readInt()
                    bean = SecKillDetailBean()
                    // For example, if the parcel holds 1, 2, itemA, itemB, then l is 2 and the
                    // loop makes two item reads.
                    val list = ArrayList<SecKillDetailBeanItem>(l)
                    for(i in 0 until l){
                        // Each item consumes exactly the bytes its own writeToParcel produced, so
                        // items come back in their written order.
                        list.add(SecKillDetailBeanItem.CREATOR.createFromParcel(parcel))
                    }
                    bean.data = list
                }
                bean
            }
        }

        override fun newArray(size: Int): Array<SecKillDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
