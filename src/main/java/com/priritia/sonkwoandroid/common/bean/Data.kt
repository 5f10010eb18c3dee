/*
 * Groups three typed lists and parcels each one as a count followed by its entries, in the fixed
 * order prop1, prop2, prop3. createFromParcel walks the same three blocks in the same order. Each
 * entry type's own CREATOR reads exactly what that entry wrote, which keeps the next count
 * aligned.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val additionalProp1: List<AdditionalProp1>,
    val additionalProp2: List<AdditionalProp2>,
    val additionalProp3: List<AdditionalProp3>
): HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a size prefix followed by its entries
        parcel.writeInt(additionalProp1.size)
        for (prop in additionalProp1) {
            prop.writeToParcel(parcel, flags)
        }
        // This count can only come after every additionalProp1 entry has been written, because the
        // reader finds it by position.
        parcel.writeInt(additionalProp2.size)
        for (prop in additionalProp2) {
            prop.writeToParcel(parcel, flags)
        }
        parcel.writeInt(additionalProp3.size)
        for (prop in additionalProp3) {
            prop.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Worked example with sizes 1, 0 and 2. The parcel holds 1, one AdditionalProp1, 0, 2,
            // then two AdditionalProp3 records. The reader gets an empty list2, and reordering any
            // block would make it read an entry as a count.
            val size1 = parcel.readInt()
            val list1 = ArrayList<AdditionalProp1>(size1)
            repeat(size1) {
                list1.add(AdditionalProp1.CREATOR.createFromParcel(parcel))
            }
            val size2 = parcel.readInt()
            val list2 = ArrayList<AdditionalProp2>(size2)
            repeat(size2) {
                list2.add(AdditionalProp2.CREATOR.createFromParcel(parcel))
            }
            val size3 = parcel.readInt()
            val list3 = ArrayList<AdditionalProp3>(size3)
            repeat(size3) {
                list3.add(AdditionalProp3.CREATOR.createFromParcel(parcel))
            }
            return Data(list1, list2, list3)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
