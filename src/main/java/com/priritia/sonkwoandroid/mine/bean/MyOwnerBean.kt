/*
 * Holds a title and content pair as a Parcelable; writeToParcel writes title then content, and the
 * private constructor reads them back in that same order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable

class MyOwnerBean (

    var title: String,
    var content: String

):Parcelable  {

   /**
    * Both reads use !!, so a parcel holding a null string in either slot throws a
    * NullPointerException here.
    */
   private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        content = parcel.readString()!!
    ){

    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(content)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyOwnerBean> {
        override fun createFromParcel(parcel: Parcel): MyOwnerBean {
            return MyOwnerBean(parcel)
        }

        override fun newArray(size: Int): Array<MyOwnerBean?> {
            return arrayOfNulls(size)
        }
    }
}
