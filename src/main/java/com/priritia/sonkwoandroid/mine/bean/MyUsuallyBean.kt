/*
 * Describes one icon entry and makes it Parcelable. The entry has a resource id, a name, a count,
 * and three badge flags. Each flag is stored as an int, 1 or 0, and read back as nonzero, so the
 * constructor and writeToParcel must keep the same six-value order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

class MyUsuallyBean (

    //图标资源
    var img:Int,
    var name:String,
    //个数
    var pointAmount:Int = 0,
    //是否只展示小红点
    var onlyRedPoint:Boolean = false,
    //是否展示真点
    var showDot:Boolean = false,
    //是否展示优惠券小点
    var showDiscount:Boolean = false,

) : Parcelable {

    /**
     * Reads img, name, pointAmount, then the three flags; e.g. onlyRedPoint false, showDot true,
     * showDiscount false arrive as 0, 1, 0.
     */
    private constructor(parcel: Parcel) : this(
        img = parcel.readInt(),
        name = parcel.readString()!!,
        pointAmount = parcel.readInt(),
        onlyRedPoint = parcel.readInt() != 0,
        showDot = parcel.readInt() != 0,
        showDiscount = parcel.readInt() != 0,
    ) {
    }

    /**
     * Returns 0 because only plain ints and a string are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(img)
        parcel.writeString(name)
        parcel.writeInt(pointAmount)
        parcel.writeInt(if (onlyRedPoint) 1 else 0)
        parcel.writeInt(if (showDot) 1 else 0)
        parcel.writeInt(if (showDiscount) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MyUsuallyBean> {
        override fun createFromParcel(parcel: Parcel): MyUsuallyBean {
            return MyUsuallyBean(parcel)
        }

        override fun newArray(size: Int): Array<MyUsuallyBean?> {
            return arrayOfNulls(size)
        }
    }

}
