/*
 * Carries the outcome of a like action: an id, the like state, an optional result and an optional
 * refresh object of any type. Unlike the beans above it does not extend HttpResponse. It parcels
 * its nullable Boolean behind a presence marker.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

class PostLikeResultBean(
    val likeId: Int,
    val likeState: Boolean,
    val result: Boolean? = null,
    val refreshBean: Any? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(likeId)
            writeInt(if (likeState) 1 else 0)
            // A nullable Boolean takes two slots: a 0 marker alone for null, or a 1 marker
            // followed by 1 or 0, so result = false writes 1, 0.
            if(result == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if (result) 1 else 0)
            }
            // writeValue throws at write time if refreshBean is of a type Parcel cannot write.
            writeValue(refreshBean)
        }
    }

    companion object CREATOR : Parcelable.Creator<PostLikeResultBean> {
        override fun createFromParcel(parcel: Parcel): PostLikeResultBean {
            return PostLikeResultBean(
                parcel.readInt(),
                parcel.readInt() != 0,
                if(parcel.readInt() == 0){null}else{parcel.readInt() != 0},
                parcel.readValue(PostLikeResultBean::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PostLikeResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
