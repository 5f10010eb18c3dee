package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 * Wraps an optional MyPcConfigurationBean and an optional success flag as an HTTP response that
 * can be parceled. Each field is written behind a presence flag, and createFromParcel reads the
 * values back in the same order.
 */
data class MyConfigBean(val data: MyPcConfigurationBean? = null, val success: Boolean? = null) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each nullable field is preceded by a flag: 0 for null, 1 for present
        if(data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The nested bean writes its fields right after the flag, so the reader must call
            // MyPcConfigurationBean.CREATOR at exactly this point.
            data.writeToParcel(parcel, flags)
        }
        if(success == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyConfigBean> {
        override fun createFromParcel(parcel: Parcel): MyConfigBean {
            val isNull = parcel.readInt()==0
            // Arguments are evaluated left to right, so data is read before the success flags. For
            // example, with data null and success true the ints 0, 1, 1 are read back as null and
            // then true.
            return MyConfigBean(if(isNull) null else  MyPcConfigurationBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<MyConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
