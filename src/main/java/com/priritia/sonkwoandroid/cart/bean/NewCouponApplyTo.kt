/*
 * Holds two optional lists of game ids, one to exclude and one to include, and parcels them. Each
 * list is written as a presence int, then, when present, its size and the ids as ints.
 * exclude_games is written before include_games, and createFromParcel reads them in that same
 * order.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NewCouponApplyTo(
    val exclude_games: MutableList<Int>? = null,
    val include_games: MutableList<Int>? = null
):HttpResponse(),Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewCouponApplyTo> {
            override fun createFromParcel(source: Parcel): NewCouponApplyTo {
                return NewCouponApplyTo(
                    if (source.readInt()!=0) source.readInt().let {
                       val list = mutableListOf<Int>()
                        repeat(it){_->
                            list.add(source.readInt())
                        }
                        list
                    } else null
                    ,if (source.readInt()!=0) source.readInt().let {
                        val list = mutableListOf<Int>()
                        repeat(it){_->
                            list.add(source.readInt())
                        }
                        list
                    } else null)
            }

            override fun newArray(size: Int): Array<NewCouponApplyTo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (exclude_games==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(exclude_games.size)
            exclude_games.forEach{
                dest.writeInt(it)
            }
        }

        if (include_games==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(include_games.size)
            include_games.forEach{
                dest.writeInt(it)
            }
        }
    }
}
