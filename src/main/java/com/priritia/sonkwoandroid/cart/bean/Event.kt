/*
 * Holds a response model with coupons, names, rules, two long timestamps and several int fields,
 * and sends it through an Android Parcel. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must use the same order and the same widths. Each list is sent as its
 * count followed by its elements. Each element is written by its own writeToParcel and read back
 * by its own CREATOR.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Event(
    val coupons: MutableList<Coupons> = mutableListOf<Coupons>(),
    val created_at_timestamp: Int,
    val data: Data,
    val from_timestamp: Long,
    val id: Int,
    val names: List<EventName>,
    val participation: Int,
    val rules: List<Rule>,
    val to_timestamp: Long,
    val weight: Int
):HttpResponse(), Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<Event> {
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // below: coupon count and coupons, created_at_timestamp, data, from_timestamp as a
            // long, id, the name list, participation, the rule list, to_timestamp as a long, then
            // weight.
            override fun createFromParcel(source: Parcel): Event = Event(
                source.readInt().let {
                    val list = mutableListOf<Coupons>()
                    repeat(it) { _ ->
                        list.add(Coupons.CREATOR.createFromParcel(source))
                    }
                    list
                },source.readInt(),Data.CREATOR.createFromParcel(source),source.readLong(),source.readInt(),source.readInt().let {
                    val list = mutableListOf<EventName>()
                    repeat(it) { _ ->
                        list.add(EventName.CREATOR.createFromParcel(source))
                    }
                    list
                },source.readInt(),source.readInt().let {
                    val list = mutableListOf<Rule>()
                    repeat(it) { _ ->
                        list.add(Rule.CREATOR.createFromParcel(source))
                    }
                    list
                },source.readLong(),source.readInt()
            )


            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(coupons.size)
        coupons.forEach{
            it.writeToParcel(dest,flags)
        }

        dest.writeInt(created_at_timestamp)
        data.writeToParcel(dest,flags)

        dest.writeLong(from_timestamp)

        dest.writeInt(id)

        dest.writeInt(names.size)
        names.forEach{
            it.writeToParcel(dest,flags)
        }

        dest.writeInt(participation)

        dest.writeInt(rules.size)
        rules.forEach{
            it.writeToParcel(dest,flags)
        }

        dest.writeLong(to_timestamp)

        dest.writeInt(weight)
    }
}
