/*
 * Represents one search word with its kind, weight, loosely typed relations and optional theme,
 * and round-trips it through an Android Parcel field by field in a fixed order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SearchWord(
    val id: Int,
    val kind: String,
    val relations: List<Any>,
    val theme: SearchTheme? = null,
    val weight: Double
): HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        // Relations are written as a count and then one writeValue each, because their element
        // type is Any.
        parcel.writeInt(relations.size)
        relations.forEach {
            parcel.writeValue(it)
        }
        // A 0 or 1 flag marks whether theme data follows, so a null theme writes just 0 and the
        // weight comes next.
        if (theme == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            theme.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchWord> {
        override fun createFromParcel(parcel: Parcel): SearchWord {
            val id = parcel.readInt()
            val kind = parcel.readString()
            val relations = mutableListOf<Any>()
            val relationSize = parcel.readInt()
            for (i in 0 until relationSize) {
                // readValue needs a class loader to rebuild values, and this one uses the loader
                // of SearchWord.
                relations.add(parcel.readValue(SearchWord::class.java.classLoader))
            }
            var theme: SearchTheme? = null
            val themeFlag = parcel.readInt()
            if (themeFlag!= 0) {
                theme = SearchTheme.createFromParcel(parcel)
            }
            val wight = parcel.readDouble()
            return SearchWord(id, kind!!, relations.toList(), theme, wight)
        }

        override fun newArray(size: Int): Array<SearchWord?> {
            return arrayOfNulls(size)
        }
    }
}
